package app.transfer.request;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.PaymentRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * POST of a new money request: the phone number asked to pay, the amount, the description and
 * the client's account the money is to be paid into; the reply is empty.
 */
public final class NewMoneyRequest extends PaymentRequest implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {

    /**
     * The uuid is kept out of the JSON in both directions. It is only read through getUUID.
     */
    @DeserializationSkip @SerializationSkip private String uuid;

    public NewMoneyRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        // This is the same path the list is read from with GET; POST here creates a request.
        return "/client/moneyrequests";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        // The reply is EmptyResponse, so success carries no data.
        return HttpMethod.POST;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
