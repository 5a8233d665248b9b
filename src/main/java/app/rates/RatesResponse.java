/*
 * Reply type for rates requests: a RateList that is also a web-service response.
 */
package app.rates;

import com.evnorix.zendroid.webservice.WsResponse;

import currency.RateList;

public final class RatesResponse extends RateList implements WsResponse {
}
