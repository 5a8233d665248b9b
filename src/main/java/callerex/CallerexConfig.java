/*
 * Gson-mapped config whose "type" field defaults to CALLEREX.
 */
package callerex;

import com.google.gson.annotations.SerializedName;

public final class CallerexConfig {

  @SerializedName("type") private String assistType = "CALLEREX";

}
