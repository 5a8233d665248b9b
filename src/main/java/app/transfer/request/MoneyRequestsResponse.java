package app.transfer.request;

import com.evnorix.nedbank.roa.ws.model.transfer.requests.ReceiverPhoneRequest;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequesterRequest;
import com.evnorix.zendroid.webservice.WsResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The client's money requests: received (others ask the client to pay) and sent (the client asked
 * a phone number to pay).
 */
public final class MoneyRequestsResponse implements WsResponse, Serializable {

    /**
     * Either list may be absent from the reply, and Gson then leaves it null.
     */
    @SerializedName("received") private ArrayList<RequesterRequest> received;
    @SerializedName("sent") private ArrayList<ReceiverPhoneRequest> sent;

    public ArrayList<RequesterRequest> getReceived() {
        // A missing list gives a new empty list on each call, so adding to it does not change the
        // response.
        return received == null ? new ArrayList<RequesterRequest>() : received;
    }

    public ArrayList<ReceiverPhoneRequest> getSent() {
        return sent == null ? new ArrayList<ReceiverPhoneRequest>() : sent;
    }
}
