/*
 * Gson model of the status reply: a list of WithdrawalNotice entries under "content".
 */
package withdrawal;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.withdrawal.WithdrawalNotice;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.ArrayList;

public final class WithdrawalStatusResponse implements WsResponse {

    @SerializedName("content")
    private ArrayList<WithdrawalNotice> content;

    /**
     * A reply without "content" gets an empty list, which is stored and reused, so callers need no
     * null check.
     */
    public final ArrayList<WithdrawalNotice> getContent() {
        if (this.content == null) {
            this.content = new ArrayList<>();
        }
        return this.content;
    }
}
