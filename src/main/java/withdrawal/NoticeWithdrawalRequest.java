/*
 * POST request to the notice-withdrawal endpoint at gateway version 2, answered with an empty
 * response. The withdrawal fields inherited from WithdrawalRequest form the body. The uuid is
 * excluded from JSON in both directions and is exposed only through getUUID, for the Identifiable
 * contract. The full URL comes from GatewayEndpoints, given this request.
 */
package withdrawal;

import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.withdrawal.WithdrawalRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class NoticeWithdrawalRequest extends WithdrawalRequest implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {

    /**
     * Both skip annotations keep the identifier out of the serialized body and out of any
     * deserialized copy, so it travels only through getUUID.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public NoticeWithdrawalRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override public final String getEndUrl() {
        return "/client/accounts/noticeWithdrawal";
    }

    @Override public final int getGwVersion() {
        return 2;
    }

    @Override public final WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.POST;
    }

    @Override public final Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override public final String getUUID() {
        return this.uuid;
    }

    @Override public final String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
