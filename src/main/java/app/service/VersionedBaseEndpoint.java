/*
 * Versioned request contract that adds getUrlBase; VersionOnlyUrls builds "/v" + version for these
 * endpoints.
 */
package app.service;

import com.evnorix.zendroid.webservice.WsResponse;

public interface VersionedBaseEndpoint<RESPONSE extends WsResponse> extends GatewayVersioned<RESPONSE> {

    @Override
    String getUrl();

    String getUrlBase();

    @Override
    int getGwVersion();

    @Override
    HttpMethod getMethod();

    @Override
    Class<RESPONSE> getResponseClass();

}
