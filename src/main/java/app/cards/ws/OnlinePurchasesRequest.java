/*
 * PUT request to /client/cards/onlinepurchases that switches a card's online-purchase status. Its
 * body carries cardNumber and newStatus under those JSON names, and an EmptyResponse is expected.
 * The uuid is handed to the IdentifiedModel parent.
 */
package app.cards.ws;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

public final class OnlinePurchasesRequest extends IdentifiedModel implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("newStatus")
    private Boolean newStatus;

    /**
     * Arguments come in the same order as in ContactlessRequest (uuid, card number, status), which
     * makes it easy to swap the two by mistake.
     */
    public OnlinePurchasesRequest(String uuid, String cardNumber, Boolean newStatus) {
        super(uuid);
        this.cardNumber = cardNumber;
        this.newStatus = newStatus;
    }

    @Override
    public String getEndUrl() {
        return "/client/cards/onlinepurchases";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.PUT;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
