/*
 * Builds a DELETE request that removes one bill beneficiary, named by the id in the path. The
 * response is parsed as EmptyResponse. Unlike the Bill-based requests, its full URL comes from
 * EndpointUrls rather than GatewayEndpoints, while the version still comes from DefaultVersion.
 */
package app.bill;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class DeleteBeneficiary
        extends IdentifiedModel
        implements VersionedEndpoint<EmptyResponse>, PkuSigned {
    /**
     * Final and set once in the constructor, so the path cannot change after the request is built.
     */
    @DeserializationSkip
    @SerializationSkip
    private final String id;

    public DeleteBeneficiary(String pureAccountNumber, String id) {
        super(pureAccountNumber);
        this.id = id;
    }

    @Override
    public String getEndUrl() {
        // A null id yields a path ending in the text null, because string concatenation renders
        // null that way.
        return "/client/bill/beneficiaries/" + id;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.DELETE;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}
