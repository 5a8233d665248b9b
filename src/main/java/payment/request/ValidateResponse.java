/*
 * One entry of a payment validation reply; wrapper types keep absent JSON keys null instead of
 * defaulting to false or 0.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;

public final class ValidateResponse {

  @SerializedName("uniqueId") private Integer uniqueId;
  @SerializedName("beneficiaryCode") private String beneficiaryCode;
  @SerializedName("duplicate") private Boolean duplicate;

  public final Boolean getDuplicate() {
    return duplicate;
  }

  public final Integer getUniqueId() {
    return uniqueId;
  }
}
