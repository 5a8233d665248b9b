/*
 * Describes a gateway call that sends the inherited loan request fields and expects an
 * EmptyResponse. The uuid travels beside the body rather than in it and is read back through
 * getUUID. The URL and gateway version come from shared helpers that are given this object.
 */
package app.loans2;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.loans.LoanRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * Service call posting a loan request.
 * POST:  /client/loanrequest
 */
public final class LoanRequestRequest extends LoanRequest implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {
    /**
     * Both skip annotations keep the uuid out of JSON in both directions, so the constructor is
     * the only place it is set.
     */
    @SerializationSkip @DeserializationSkip private String uuid;

    public LoanRequestRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.POST;
    }

    @Override public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override public String getUUID() {
        return uuid;
    }

    @Override public String getEndUrl() {
        return "/client/loanrequest";
    }

    @Override public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
