/*
 * Gson-mapped response that holds the "bopGrouping" field as a BopCategoryList2.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryList2;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class BopGroupingResponse implements WsResponse, Serializable {

    @SerializedName("bopGrouping")
    private BopCategoryList2 bopGrouping;

    /**
     * Null when the response had no bopGrouping field.
     */
    public BopCategoryList2 getBopGrouping() {
        return this.bopGrouping;
    }
}
