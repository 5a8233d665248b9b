/*
 * Describes a signed DELETE call that removes one mobile beneficiary, expecting an empty response.
 * EndpointUrls builds the full URL from this object, which gives a path that ends in the id. The
 * gateway version comes from the shared default.
 */
package app.ws.ralvetia;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class DeleteBeneficiaryRequest extends IdentifiedModel implements VersionedEndpoint<EmptyResponse>, PkuSigned
{
    /**
     * Left out of JSON in both directions, so the id reaches the server only through the path.
     */
    @DeserializationSkip
    @SerializationSkip
    private final String id;

    public DeleteBeneficiaryRequest(String url, String id) {
        super(url);
        this.id = id;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public String getEndUrl() {
        // With id "42" the path is /client/ralvetia/mobilebeneficiaries/42; a null id gives
        // ".../null".
        return "/client/ralvetia/mobilebeneficiaries/" + id;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        // Tells the caller to decode the reply as an EmptyResponse.
        return EmptyResponse.class;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.DELETE;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }
}
