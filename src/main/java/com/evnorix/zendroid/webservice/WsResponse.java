/*
 * Marker type for parsed replies that bounds the response generics; it declares no methods.
 */
package com.evnorix.zendroid.webservice;

public interface WsResponse {

}
