package com.evnorix.nedbank.roa.ws.msg;

import com.evnorix.zendroid.webservice.WsResponse;

/**
 * The empty response for success operations with an empty response.
 */
public final class EmptyResponse implements WsResponse
{

}
