/*
 * The reply to the transaction lookup: an AccountTransaction marked as a web-service response.
 */
package beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountTransaction;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TransactionResponse extends AccountTransaction implements WsResponse {
}
