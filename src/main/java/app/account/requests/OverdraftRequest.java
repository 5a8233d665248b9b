/*
 * Describes an overdraft application as a POST gateway call to the overdraft path that returns
 * EmptyResponse. It carries an account number, phone number and email in the inherited model, plus
 * a uuid for Identifiable. The gateway version and URL are derived from this object by
 * DefaultVersion and GatewayEndpoints.
 */
package app.account.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * The parent shares this class's simple name, so it is named by its fully qualified form to keep
 * the two apart.
 */
public final class OverdraftRequest
        extends com.evnorix.nedbank.roa.ws.model.requests.OverdraftRequest
        implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {

    /**
     * The skip annotations exclude it from JSON in both directions, and getUUID returns it.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public OverdraftRequest(String accountNumber,
                            String phoneNumber,
                            String email,
                            String uuid) {

        this.accountNumber = accountNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        return "/client/accounts/overdraft";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.POST;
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
