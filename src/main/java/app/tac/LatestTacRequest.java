/*
 * Anonymous GET request for the latest TaC, parsed into TacResponse. EndpointUrls builds its URL
 * from version 1 and the fixed end path, giving "/v1/anonymous/latestTaC/1001". The identifier
 * goes only to the IdentifiedModel superclass.
 */
package app.tac;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

public final class LatestTacRequest extends IdentifiedModel implements VersionedEndpoint<TacResponse> {

    public LatestTacRequest(String identifier) {
        super(identifier);
    }

    @Override
    public String getEndUrl() {
        return "/anonymous/latestTaC/1001";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Class<TacResponse> getResponseClass() {
        return TacResponse.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}
