/*
 * Adds no members; pairs BeneficiaryPaymentList with WsResponse as the reply type for
 * MultiplePaymentBatchRequest.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.BeneficiaryPaymentList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class MultiplePaymentBatchResponse extends BeneficiaryPaymentList implements WsResponse {

}
