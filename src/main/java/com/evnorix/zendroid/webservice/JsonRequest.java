/*
 * Marks requests that WebServiceClient serialises to JSON with Gson and sends with
 * CONTENT_TYPE_JSON.
 */
package com.evnorix.zendroid.webservice;

public interface JsonRequest<Resp extends WsResponse> extends WsRequest<Resp> {

    String CONTENT_TYPE_JSON = "application/json; charset=UTF-8";

    WsRequest.HttpMethod getMethod();

    String getUrl();

    Class getResponseClass();

}
