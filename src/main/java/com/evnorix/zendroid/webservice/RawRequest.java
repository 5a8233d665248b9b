/*
 * A request whose body bytes and Content-Type the caller supplies; WebServiceClient sends them
 * unchanged unless the request is encrypted.
 */
package com.evnorix.zendroid.webservice;

public interface RawRequest<Resp extends WsResponse> extends WsRequest<Resp> {

    byte[] getBody();

    String getContentType();

    WsRequest.HttpMethod getMethod();

    String getUrl();

    Class getResponseClass();

}
