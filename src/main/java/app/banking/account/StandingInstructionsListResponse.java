/*
 * Adds no members; pairs AmountDateRangeList with WsResponse as the reply type for
 * StandingInstructionsListRequest.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.AmountDateRangeList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class StandingInstructionsListResponse extends AmountDateRangeList implements WsResponse {

}
