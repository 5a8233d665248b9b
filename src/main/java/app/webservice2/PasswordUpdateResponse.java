/*
 * Password update reply holding one string read from the JSON field "value" and exposed through
 * getValue. It is Serializable as well as a WsResponse.
 */
package app.webservice2;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class PasswordUpdateResponse implements
    WsResponse, Serializable {

  @SerializedName("value")
  private String value;

  public String getValue() {
    return value;
  }

}
