/*
 * GET request for the country list, returning a CountriesResponse through the default gateway
 * version. Unlike the banks, holidays and payment reason requests, its end URL has no "/client"
 * prefix.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

/**
 * Retrieves a list of countries.
 */
public final class CountriesRequest extends IdentifiedModel implements VersionedEndpoint<CountriesResponse>, PkuSigned {

    public CountriesRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/referencedata/countries";
    }

    @Override
    public int getGwVersion() {
        return defaultVersion(this);
    }

    @Override
    public String getUrl() {
        // Uses buildEndpointUrl, like the other reference data requests, and not buildGatewayUrl,
        // which the payment requests use.
        return buildEndpointUrl(this);
    }

    @Override
    public Class<CountriesResponse> getResponseClass() {
        return CountriesResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
