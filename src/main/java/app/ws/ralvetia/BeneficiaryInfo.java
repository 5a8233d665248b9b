/*
 * A read-only web-service response that Gson fills from the JSON keys id and
 * accountHolderInformation. A field stays null when its key is missing.
 */
package app.ws.ralvetia;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class BeneficiaryInfo implements WsResponse, Serializable
{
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
