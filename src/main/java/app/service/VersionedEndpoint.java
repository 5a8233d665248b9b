/*
 * Versioned request contract that adds getEndUrl, the path EndpointUrls appends after "/v" +
 * version.
 */
package app.service;

import com.evnorix.zendroid.webservice.WsResponse;

public interface VersionedEndpoint<RESPONSE extends WsResponse> extends GatewayVersioned<RESPONSE> {

    @Override
    String getUrl();

    @Override
    int getGwVersion();

    String getEndUrl();

    @Override
    HttpMethod getMethod();

    @Override
    Class<RESPONSE> getResponseClass();

}
