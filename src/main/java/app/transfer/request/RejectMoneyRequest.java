/*
 * A gateway PUT that names the rejected request only in its path; the id is kept out of the JSON
 * body by both skip annotations, and the uuid goes to IdentifiedModel.
 * MoneyRequestsDataObserver.reject builds it with the received request's id and "money_requests",
 * and the empty reply is read as an EmptyResponse.
 */
package app.transfer.request;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * PUT rejecting a money request the client received; the requester is told, nothing is paid and
 * the reply is empty.
 */
public final class RejectMoneyRequest extends IdentifiedModel implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

    @DeserializationSkip @SerializationSkip private final String requestId;

    public RejectMoneyRequest(String requestId, String uuid) {
        super(uuid);
        this.requestId = requestId;
    }

    @Override
    public String getEndUrl() {
        // With request id 42 the path is /client/moneyrequests/42/reject.
        return "/client/moneyrequests/" + requestId + "/reject";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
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
