/*
 * Response body mapped by Gson: the tacText and tacVersion JSON keys fill these fields, and either
 * stays null when the reply lacks it.
 */
package app.tac;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TacResponse implements WsResponse {

    @SerializedName("tacText")
    private String tacText = null;
    @SerializedName("tacVersion")
    private Long tacVersion = null;

    public String getTacText() {
        return this.tacText;
    }

    public Long getTacVersion() {
        return this.tacVersion;
    }
}
