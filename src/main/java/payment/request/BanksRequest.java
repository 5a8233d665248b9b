/*
 * GET request for the bank reference data, answered as a BanksResponse. It implements PkuSigned,
 * takes its gateway version from defaultVersion and builds its URL with the shared endpoint
 * builder, passing itself to both.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

/**
 * Retrieves the list of banks.
 */
public final class BanksRequest extends IdentifiedModel implements VersionedEndpoint<BanksResponse>, PkuSigned {

    /**
     * The uuid goes to IdentifiedModel; this class adds no state of its own.
     */
    public BanksRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/client/referencedata/banks";
    }

    @Override
    public int getGwVersion() {
        // defaultVersion receives the request itself, so the version is decided outside this
        // class.
        return defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return buildEndpointUrl(this);
    }

    @Override
    public Class<BanksResponse> getResponseClass() {
        return BanksResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
