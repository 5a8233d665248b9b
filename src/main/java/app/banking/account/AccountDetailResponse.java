/*
 * Adds no members; pairs AccountDetails with WsResponse as AccountDetailRequest's reply type.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountDetails;
import com.evnorix.zendroid.webservice.WsResponse;

public final class AccountDetailResponse extends AccountDetails implements WsResponse {

}
