/*
 * Gson-mapped response holding tac content, its version and whether it was accepted.
 */
package tac;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TacResponse implements WsResponse {

    /**
     * Fields are boxed types, so any that are missing from the JSON stay null rather than
     * defaulting to 0 or false.
     */
    @SerializedName("version")
    private Integer version;

    @SerializedName("accepted")
    private Boolean accepted;

    @SerializedName("content")
    private String content;

    public String getTacContent() {
        return content;
    }

    public Integer getVersion() {
        return version;
    }

    public Boolean isAccepted() {
        return accepted;
    }
}
