/*
 * GET request with no body fields of its own that fetches countries from /client/country and
 * parses them into CardListResponse.
 */
package app.cards.ws;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

public final class CountriesRequest extends IdentifiedModel implements VersionedEndpoint<CardListResponse>, PkuSigned {
    public CountriesRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/client/country";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public Class<CardListResponse> getResponseClass() {
        return CardListResponse.class;
    }

    @Override
    public String getUrl() {
        // Like CardsByAccountRequest, the other GET request here, its URL comes from EndpointUrls,
        // while the PUT and POST requests use GatewayEndpoints.
        return EndpointUrls.buildEndpointUrl(this);
    }
}
