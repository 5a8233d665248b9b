/*
 * Adds no members; pairs TransactionPage with WsResponse as TransactionsRequest's reply type.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.TransactionPage;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TransactionsResponse extends TransactionPage implements WsResponse {

}
