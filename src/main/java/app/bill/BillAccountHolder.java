/*
 * Response for the bill requests. Gson fills the id and account-holder text from JSON keys of the
 * same names, and the getters expose them read-only.
 */
package app.bill;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class BillAccountHolder implements WsResponse, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("accountHolderInformation")
    private String accountHolderInformation;

    public String getAccountHolderInformation() {
        return accountHolderInformation;
    }

    public String getId() {
        return id;
    }
}
