/*
 * A gateway POST that pays one received request: PayMoneyRequestFlow.confirm sets the inherited
 * request id, amount, currency and source account number before running it, and the reply is read
 * as a PaymentResponse.
 */
package app.transfer.request;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.TransferBase;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import payment.request.PaymentResponse;

/**
 * POST paying a money request the client received, from one of the client's accounts; the reply
 * carries the payment's reference.
 */
public final class PayMoneyRequest extends TransferBase implements VersionedGatewayEndpoint<PaymentResponse>, PkuSigned, Identifiable {

    /**
     * Kept out of the JSON in both directions by its two skip annotations; it is read back only
     * through getUUID.
     */
    @DeserializationSkip @SerializationSkip private String uuid;

    public PayMoneyRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        // requestId must be set before the URL is built: with id 42 the path is
        // /client/moneyrequests/42/pay.
        return "/client/moneyrequests/" + requestId + "/pay";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public Class<PaymentResponse> getResponseClass() {
        return PaymentResponse.class;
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
