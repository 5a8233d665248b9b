/*
 * Extends WsRequest with a gateway version number, which the URL helpers put into the path as "/v"
 * + version.
 */
package app.service;

import com.evnorix.zendroid.webservice.WsRequest;
import com.evnorix.zendroid.webservice.WsResponse;

public interface GatewayVersioned<RESPONSE extends WsResponse> extends WsRequest<RESPONSE> {

    @Override
    String getUrl();

    int getGwVersion();

    @Override
    HttpMethod getMethod();

    @Override
    Class<RESPONSE> getResponseClass();

}
