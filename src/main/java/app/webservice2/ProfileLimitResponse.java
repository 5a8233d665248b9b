/*
 * Profile limit update reply holding only the text of the JSON field warningMsg.
 */
package app.webservice2;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

public final class ProfileLimitResponse implements
        WsResponse  {

  @SerializedName("warningMsg")
  private String warningMsg;

  public String getWarningMsg() {
    return warningMsg;
  }

}
