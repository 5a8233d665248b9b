/*
 * Maps numeric result codes to names in an unmodifiable map built once at class load.
 */
package errors;

import androidx.activity.e_2;
import androidx.fragment.app.m;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCodes {

  public static final Map<Integer, String> MESSAGES;

  static {
    HashMap<Integer, String> codes = new HashMap<>();
    // Fills the map with the code/name pairs.
    m.r(0, codes, "SUCCESS", 10000, "INTERNAL_ERROR", 10100, "SCAN_RESULT_ERROR", 11000, "LOCATION_CLOUD_ERROR");
    MESSAGES = Collections.unmodifiableMap(codes);
  }

  public static String describeCode(int resultCode) {
    String code = MESSAGES.get(resultCode);
    // A code with no entry falls back to a result built from "unknown error code:" and the code
    // itself.
    return code != null ? code : e_2.k("unknown error code:", resultCode);
  }
}
