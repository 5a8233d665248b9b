/*
 * The reply to an international beneficiary lookup: BeneficiaryDetail marked as a web-service
 * response.
 */
package beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.zendroid.webservice.WsResponse;

public final class InternationalBeneficiary extends BeneficiaryDetail implements WsResponse {
}
