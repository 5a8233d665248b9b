/*
 * Builds the request that adds an international beneficiary by copying a BeneficiaryDetail into
 * the inherited fields. Like the domestic add request, the same POST is aimed at the validate path
 * until setValid() sets the flag, and at the creation path afterward; invalidate() switches it
 * back. Unlike the domestic request, it takes the gateway version from DefaultVersion. The reply
 * type and signing come from InternationalBeneficiaryRequest.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class AddInternationalBeneficiaryRequest extends InternationalBeneficiaryRequest {

   // until setValid() is called the request goes to the validation endpoint
   @DeserializationSkip
   @SerializationSkip
   private boolean isValid;

   /**
    * A null source is accepted and copies nothing. The validity flag starts false, so a new
    * instance targets the validate path first.
    */
   public AddInternationalBeneficiaryRequest(BeneficiaryDetail source, String modelId) {
      super(modelId);
      this.isValid = false;
      if(source != null) {
         String beneficiaryId = source.getBeneficiaryId();
         this.beneficiaryId = beneficiaryId;
         String verificationId = source.getVerificationId();
         this.verificationId = verificationId;
         String otp = source.getOtp();
         this.otp = otp;
         String beneficiaryName = source.getBeneficiaryName();
         this.beneficiaryName = beneficiaryName;
         String toBankCountry = source.getToBankCountry();
         this.toBankCountry = toBankCountry;
         String currencySymbol = source.getCurrencySymbol();
         this.currencySymbol = currencySymbol;
         String swiftCode = source.getSwiftCode();
         this.swiftCode = swiftCode;
         // The account number and the email and phone getters feed differently named fields
         // (toAccountNumber, notificationEmail, notificationPhone); the other getters map to
         // same-named fields.
         String accountNumber = source.getAccountNumber();
         this.toAccountNumber = accountNumber;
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
   }

   @Override
   public String getEndUrl() {
      String url;
      // The flag is checked on each call, so the path follows the latest setValid() or
      // invalidate().
      if(this.isValid) {
         url = "/client/beneficiaries/international";
      } else {
         url = "/client/beneficiaries/international/validate";
      }

      return url;
   }

   @Override
   public int getGwVersion() {
      // Returns the same value the parent would, whereas AddDomesticBeneficiaryRequest pins
      // version 2.
      return DefaultVersion.defaultVersion(this);
   }

   @Override
   public HttpMethod getMethod() {
      return HttpMethod.POST;
   }

   @Override
   public String getUrl() {
      return GatewayEndpoints.buildGatewayUrl(this);
   }

   public void invalidate() {
      this.isValid = false;
   }

   public boolean isValid() {
      return this.isValid;
   }

   public void setValid() {
      this.isValid = true;
   }
}
