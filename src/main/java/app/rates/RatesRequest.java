/*
 * Describes the anonymous GET request for reference-data rates. The path is fixed. The
 * EndpointUrls and DefaultVersion helpers build the full URL and the gateway version from this
 * request, and replies are read as RatesResponse.
 */
package app.rates;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.WsRequest;

public final class RatesRequest extends IdentifiedModel implements VersionedEndpoint<RatesResponse> {

    public RatesRequest(String operation) {
        super(operation);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public String getEndUrl() {
        return "/anonymous/referencedata/rates";
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public Class<RatesResponse> getResponseClass() {
        return RatesResponse.class;
    }
}
