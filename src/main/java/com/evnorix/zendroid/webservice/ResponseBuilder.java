/*
 * Turns a request plus its raw response stream into the request's typed WsResponse.
 */
package com.evnorix.zendroid.webservice;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBuilder<R extends WsResponse> {
	R buildResponse(WsRequest<R> request, InputStream wsStream) throws IOException;
}
