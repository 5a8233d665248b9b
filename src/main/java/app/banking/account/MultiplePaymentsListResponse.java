/*
 * Adds no members; pairs PaymentBatchList with WsResponse as the reply type for
 * MultiplePaymentsListRequest.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.PaymentBatchList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class MultiplePaymentsListResponse extends PaymentBatchList implements WsResponse {

}
