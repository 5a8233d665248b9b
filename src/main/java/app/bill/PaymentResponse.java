/*
 * Response type for ListPayments; it adds no fields to PrepaidList.
 */
package app.bill;

import com.evnorix.zendroid.webservice.WsResponse;

import ralvetia.PrepaidList;

import java.io.Serializable;

public final class PaymentResponse extends PrepaidList implements WsResponse, Serializable {
}
