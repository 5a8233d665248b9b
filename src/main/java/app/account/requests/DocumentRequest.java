/*
 * Describes a document request as a POST gateway call that returns EmptyResponse. It is built on
 * the TravelNoticeRequest model, so it carries an account number, phone number and email. It also
 * implements Identifiable through a uuid held only on this class, and takes its gateway version
 * and URL from DefaultVersion and GatewayEndpoints.
 */
package app.account.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.requests.TravelNoticeRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class DocumentRequest
        extends TravelNoticeRequest
        implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {

    /**
     * Both skip annotations keep this identifier out of the JSON mapping in each direction, and
     * getUUID returns it.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public DocumentRequest(
            String accountNumber,
            String phoneNumber,
            String email,
            String uuid) {

        // These are inherited fields, set after the implicit no-argument parent constructor has
        // run.
        this.accountNumber = accountNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.uuid = uuid;

    }

    @Override
    public String getEndUrl() {
        return "/client/accounts/documentRequest";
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
