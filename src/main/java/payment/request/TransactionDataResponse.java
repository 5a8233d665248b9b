/*
 * Gson-mapped response that exposes the "limitList" field as TransferLimits, which is null when
 * the field is absent.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferLimits;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TransactionDataResponse implements WsResponse {

    @SerializedName("limitList")
    private TransferLimits limitList;

    public TransferLimits getLimitList() {
        return limitList;
    }
}
