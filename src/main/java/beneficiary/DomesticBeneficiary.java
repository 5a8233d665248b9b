/*
 * The reply to a beneficiary lookup: BeneficiaryDetails marked as a web-service response.
 */
package beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.zendroid.webservice.WsResponse;

public final class DomesticBeneficiary extends BeneficiaryDetails implements WsResponse {
}
