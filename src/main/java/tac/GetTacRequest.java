/*
 * Signed GET request for tac, identified by an id, whose response body parses into TacResponse;
 * the URL is built from the end path below.
 */
package tac;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class GetTacRequest extends IdentifiedModel implements VersionedEndpoint<TacResponse>, PkuSigned {

    public GetTacRequest(String id) {
        super(id);
    }

    @Override
    public int getGwVersion() {
        // The gateway version is chosen by DefaultVersion for this request.
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public Class<TacResponse> getResponseClass() {
        return TacResponse.class;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // The full URL is built by EndpointUrls from this request, using getEndUrl for the path.
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public String getEndUrl() {
        return "/client/payments/mobile/tac";
    }
}
