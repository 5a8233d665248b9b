/*
 * Builds the PUT that changes an existing international beneficiary at
 * /client/beneficiaries/international/ plus its id. It copies fewer fields than the add request:
 * id, verification, OTP, name, recipient, descriptions and notification contacts. Bank country,
 * currency, SWIFT code and account number stay as the superclass constructor left them.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class UpdateInternationalBeneficiaryRequest extends InternationalBeneficiaryRequest {
   /**
    * The source must not be null, because its getters are called without a check.
    */
   public UpdateInternationalBeneficiaryRequest(BeneficiaryDetail source, String modelId) {
      super(modelId);
      String beneficiaryId = source.getBeneficiaryId();
      this.beneficiaryId = beneficiaryId;
      String verificationId = source.getVerificationId();
      this.verificationId = verificationId;
      String otp = source.getOtp();
      this.otp = otp;
      String beneficiaryName = source.getBeneficiaryName();
      this.beneficiaryName = beneficiaryName;
      var recipient = source.getRecipient();
      this.recipient = recipient;
      String descriptionMe = source.getDescriptionMe();
      this.descriptionMe = descriptionMe;
      String descriptionBeneficiary = source.getDescriptionBeneficiary();
      this.descriptionBeneficiary = descriptionBeneficiary;
      String notificationEmail = source.getEmailNotification();
      this.notificationEmail = notificationEmail;
      String notificationPhone = source.getPhoneNotification();
      this.notificationPhone = notificationPhone;
   }

   @Override
   public final String getEndUrl() {
      StringBuilder url = (new StringBuilder()).append("/client/beneficiaries/international/");
      // beneficiaryId is read on each call, so id 9 gives /client/beneficiaries/international/9.
      String id = this.beneficiaryId;
      return url.append(id).toString();
   }

   @Override
   public final int getGwVersion() {
      return DefaultVersion.defaultVersion(this);
   }

   @Override
   public final HttpMethod getMethod() {
      return HttpMethod.PUT;
   }

   @Override
   public final String getUrl() {
      return GatewayEndpoints.buildGatewayUrl(this);
   }
}
