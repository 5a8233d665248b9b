/*
 * The reply to the payments request: a PaymentSchedule that is usable as a web-service response.
 */
package beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.PaymentSchedule;
import com.evnorix.zendroid.webservice.WsResponse;

public final class BeneficiaryPaymentsResponse extends PaymentSchedule implements WsResponse {
}
