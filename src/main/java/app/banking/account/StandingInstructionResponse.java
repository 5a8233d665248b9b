/*
 * Adds no members; pairs StandingOrder with WsResponse as StandingInstructionRequest's reply type.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.StandingOrder;
import com.evnorix.zendroid.webservice.WsResponse;

public final class StandingInstructionResponse extends StandingOrder implements WsResponse {

}
