/*
 * Builds the PUT that changes an existing domestic beneficiary, addressed by the id copied from
 * the source details. It copies the same fields as the add request but has no validate step,
 * because the path depends only on the id. The reply type and signing come from
 * DomesticBeneficiaryRequest.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class UpdateDomesticBeneficiaryRequest extends DomesticBeneficiaryRequest {
   /**
    * The source must not be null, because its getters are called without a check.
    */
   public UpdateDomesticBeneficiaryRequest(BeneficiaryDetails source, String modelId) {
      super(modelId);
      String id = source.getId();
      // getEndUrl reads this field on every call, so changing it after construction changes which
      // beneficiary is updated.
      this.id = id;
      String verificationId = source.getVerificationId();
      this.verificationId = verificationId;
      String otp = source.getOtp();
      this.otp = otp;
      String name = source.getName();
      this.name = name;
      // Bank code, branch code and account number go into the to-prefixed fields, and the email
      // and phone getters go into the notification fields.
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

   @Override
   public final String getEndUrl() {
      // Example: id 15 gives /client/beneficiaries/15, the collection path the add request posts
      // to, here with the id appended and sent as PUT.
      StringBuilder url = (new StringBuilder()).append("/client/beneficiaries/");
      String id = this.id;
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
