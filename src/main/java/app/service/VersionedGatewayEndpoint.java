/*
 * Joins the versioned end-URL contract with JsonRequest, redeclaring the inherited methods.
 * GatewayEndpoints builds its URLs through EndpointUrls, so they take the same "/v" + version +
 * end URL form.
 */
package app.service;

import com.evnorix.zendroid.webservice.JsonRequest;
import com.evnorix.zendroid.webservice.WsResponse;

public interface VersionedGatewayEndpoint<RESPONSE extends WsResponse> extends VersionedEndpoint<RESPONSE>, JsonRequest<RESPONSE> {

    @Override
    String getUrl();

    @Override
    int getGwVersion();

    @Override
    String getEndUrl();

    @Override
    HttpMethod getMethod();

    @Override
    Class<RESPONSE> getResponseClass();
}
