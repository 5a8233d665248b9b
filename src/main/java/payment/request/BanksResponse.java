/*
 * Response type for BanksRequest: a CountryBanksList that can be used as a WsResponse and adds
 * nothing.
 */
package payment.request;

import com.evnorix.nedbank.roa.ws.model.transfer.CountryBanksList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class BanksResponse extends CountryBanksList implements WsResponse {
}
