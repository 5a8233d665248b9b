/*
 * Builds the request that adds a domestic beneficiary by copying the caller's details into the
 * inherited request fields. The same instance is sent as a POST twice. It first goes to the
 * validation path, then to the creation path once setValid() sets the flag, and invalidate()
 * points it back at validation. The reply type and signing come from DomesticBeneficiaryRequest,
 * while the gateway version is pinned here.
 */
package beneficiary;

import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class AddDomesticBeneficiaryRequest extends DomesticBeneficiaryRequest {
   // until setValid() is called the request goes to the validation endpoint
   @DeserializationSkip
   @SerializationSkip
   private boolean isValid;

   /**
    * A null source is accepted and leaves every copied field as the superclass constructor set it.
    * The flag starts false either way, so a new request always targets validation first.
    */
   public AddDomesticBeneficiaryRequest(BeneficiaryDetails source, String modelId) {
      super(modelId);
      this.isValid = false;
      if(source != null) {
         String id = source.getId();
         this.id = id;
         String verificationId = source.getVerificationId();
         this.verificationId = verificationId;
         String otp = source.getOtp();
         this.otp = otp;
         String name = source.getName();
         this.name = name;
         // Source getters and request fields do not share names: bank code, branch code and
         // account number land in the to-prefixed fields, and the email and phone getters fill the
         // notification fields.
         String bankCode = source.getBankCode();
         this.toBankCode = bankCode;
         String branchCode = source.getToBrancheCode();
         this.toBrancheCode = branchCode;
         String accountNumber = source.getAccountNumber();
         this.toAccountNumber = accountNumber;
         String countryCode = source.getCountryCode();
         this.countryCode = countryCode;
         String descriptionMe = source.getDescriptionMe();
         this.descriptionMe = descriptionMe;
         String descriptionBeneficiary = source.getDescriptionBeneficiary();
         this.descriptionBeneficiary = descriptionBeneficiary;
         String notificationEmail = source.getEmailNotification();
         this.notificationEmail = notificationEmail;
         String notificationPhone = source.getPhoneNotification();
         this.notificationPhone = notificationPhone;
         String addressLine1 = source.getAddressLine1();
         this.addressLine1 = addressLine1;
         String suburb = source.getSuburb();
         this.suburb = suburb;
         String city = source.getCity();
         this.city = city;
         String province = source.getProvince();
         this.province = province;
         String postalAddressLine1 = source.getPostalAddressLine1();
         this.postalAddressLine1 = postalAddressLine1;
         String postalAddressCity = source.getPostalAddressCity();
         this.postalAddressCity = postalAddressCity;
         String postalAddressProvince = source.getPostalAddressProvince();
         this.postalAddressProvince = postalAddressProvince;
         String gender = source.getGender();
         this.gender = gender;
      }
   }

   @Override
   public final String getEndUrl() {
      String url;
      // The flag is read on every call rather than cached, so the path follows the latest
      // setValid() or invalidate().
      if(this.isValid) {
         url = "/client/beneficiaries";
      } else {
         url = "/client/beneficiaries/validate";
      }

      return url;
   }

   @Override
   public final int getGwVersion() {
      // Fixed at 2 instead of the DefaultVersion lookup used by the parent class.
      return 2;
   }

   @Override
   public final HttpMethod getMethod() {
      return HttpMethod.POST;
   }

   @Override
   public final String getUrl() {
      return GatewayEndpoints.buildGatewayUrl(this);
   }

   public final void invalidate() {
      this.isValid = false;
   }

   public final boolean isValid() {
      return this.isValid;
   }

   public final void setValid() {
      this.isValid = true;
   }
}
