/*
 * Describes one call: its HTTP method, its target URL and the response class to parse the reply
 * into.
 */
package com.evnorix.zendroid.webservice;

public interface WsRequest<Resp extends WsResponse> {

  HttpMethod getMethod();

  String getUrl();

  Class<Resp> getResponseClass();

  enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
  }

}
