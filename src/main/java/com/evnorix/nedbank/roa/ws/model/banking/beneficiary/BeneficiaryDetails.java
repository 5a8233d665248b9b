/*
 * Holds the full record of one beneficiary as sent to and from the service. It covers the bank
 * account to pay, the statement descriptions on each side, the notification contacts, the street
 * and postal address, gender, and the one-time PIN with its verification id. Through its
 * interfaces the payment flow reads it as a destination, an address holder and an OTP holder. An
 * instance can be seeded from a BeneficiaryTransfer with valueOf, filled in by the add form's
 * setters, stripped of personal data with clearPersonalDetails, and overwritten from a server copy
 * with setValues.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.model.transfer.BeneficiaryTransfer;

import payment.model.AddressDetails;
import payment.model.BankAccountDestination;
import payment.model.BeneficiaryDescription;
import payment.model.Named;
import payment.model.NotificationContacts;
import payment.model.OtpVerification;
import payment.model.SelfDescribed;

public class BeneficiaryDetails extends IdentifiedModel implements
        BankAccountDestination,
        Named,
        BeneficiaryDescription,
        AddressDetails,
        NotificationContacts,
        OtpVerification,
        SelfDescribed
{

    @SerializedName("name")
    protected String name;

    @SerializedName("id")
    protected String id;

    @SerializedName("gender")
    protected String gender;

    @SerializedName("city")
    protected String city;

    @SerializedName("postalAddressCity")
    protected String postalAddressCity;

    @SerializedName("suburb")
    protected String suburb;

    /**
     * A nullable Boolean read only from JSON. valueOf and setValues never set it.
     */
    @SerializedName("cmaParticipant")
    protected Boolean cmaParticipant;

    /**
     * A nullable Boolean read only from JSON, and isNedbank returns it unchanged, including null.
     */
    @SerializedName("isNedbank")
    protected Boolean isNedbank;

    @SerializedName("prefixCountryCode")
    protected String prefixCountryCode;

    @SerializedName("countryCode")
    protected String countryCode;

    @SerializedName("toAccountNumber")
    protected String toAccountNumber;

    @SerializedName("toBankCode")
    protected String toBankCode;

    @SerializedName("toBankName")
    protected String toBankName;

    /**
     * The JSON key is spelled "toBrancheCode", and getToBrancheCode keeps that spelling for the
     * interface.
     */
    @SerializedName("toBrancheCode")
    protected String toBrancheCode;

    @SerializedName("toBranchName")
    protected String toBranchName;

    @SerializedName("province")
    protected String province;

    @SerializedName("postalAddressProvince")
    protected String postalAddressProvince;

    @SerializedName("addressLine1")
    protected String addressLine1;

    /**
     * The text shown on the client's own statement, while descriptionBeneficiary is the text shown
     * on the beneficiary's.
     */
    @SerializedName("descriptionMe")
    protected String descriptionMe;

    @SerializedName("descriptionBeneficiary")
    protected String descriptionBeneficiary;

    @SerializedName("notificationEmail")
    protected String notificationEmail;

    @SerializedName("postalAddressLine1")
    protected String postalAddressLine1;

    @SerializedName("notificationPhone")
    protected String notificationPhone;

    /**
     * Filled through setOtp and emptied by clearOtp once used.
     */
    @SerializedName("otp")
    protected String otp;

    @SerializedName("verificationId")
    protected String verificationId;

    /**
     * Copies the recipient, bank code, branch code, account, country, both descriptions, both
     * notification contacts, street and postal address, and gender. The id, OTP, verification id,
     * bank and branch names, prefix country code and the two flags stay null, because the transfer
     * model does not supply them.
     */
    public static BeneficiaryDetails valueOf(BeneficiaryTransfer model) {
        BeneficiaryDetails details = new BeneficiaryDetails();
        details.name = model.getRecipientName();
        details.toBankCode = model.getBankCode();
        details.toBrancheCode = model.getToBrancheCode();
        details.toAccountNumber = model.getAccountNumber();
        details.countryCode = model.getToBankCountry();
        details.descriptionMe = model.getDescriptionMe();
        details.descriptionBeneficiary = model.getDescriptionBeneficiary();
        details.notificationEmail = model.getEmailNotification();
        details.notificationPhone = model.getPhoneNotification();
        details.addressLine1 = model.getAddressLine1();
        details.suburb = model.getSuburb();
        details.city = model.getCity();
        details.province = model.getProvince();
        details.postalAddressLine1 = model.getPostalAddressLine1();
        details.postalAddressCity = model.getPostalAddressCity();
        details.postalAddressProvince = model.getPostalAddressProvince();
        details.gender = model.getGender();
        return details;
    }

    /**
     * Nulls the seven address fields and gender only. Name, bank, account, descriptions and
     * notification contacts are kept, so the record still names a payable account.
     */
    public void clearPersonalDetails() {
        this.addressLine1 = null;
        this.suburb = null;
        this.city = null;
        this.province = null;
        this.postalAddressLine1 = null;
        this.postalAddressCity = null;
        this.postalAddressProvince = null;
        this.gender = null;
    }

    /**
     * Serves toAccountNumber under the BankAccountDestination name.
     */
    @Override
    public String getAccountNumber() {
        return toAccountNumber;
    }

    @Override
    public String getAddressLine1() {
        return addressLine1;
    }

    /**
     * Serves toBankCode under the interface name.
     */
    @Override
    public String getBankCode() {
        return toBankCode;
    }

    public String getBankName() {
        return toBankName;
    }

    public String getBranchName() {
        return toBranchName;
    }

    @Override
    public String getCity() {
        return city;
    }

    public Boolean getCmaParticipant() {
        return cmaParticipant;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getDescriptionBeneficiary() {
        return descriptionBeneficiary;
    }

    @Override
    public String getDescriptionMe() {
        return descriptionMe;
    }

    /**
     * Serves notificationEmail under the name the NotificationContacts interface uses.
     */
    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null when the JSON had no such key, so callers must not unbox it directly.
     */
    public Boolean isNedbank() {
        return isNedbank;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOtp() {
        return otp;
    }

    /**
     * Serves notificationPhone under the interface name.
     */
    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

    @Override
    public String getPostalAddressCity() {
        return postalAddressCity;
    }

    @Override
    public String getPostalAddressLine1() {
        return postalAddressLine1;
    }

    @Override
    public String getPostalAddressProvince() {
        return postalAddressProvince;
    }

    public String getPrefixCountryCode() {
        return prefixCountryCode;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getSuburb() {
        return suburb;
    }

    @Override
    public String getToBrancheCode() {
        return toBrancheCode;
    }

    @Override
    public String getVerificationId() {
        return verificationId;
    }

    /**
     * Exact, case-sensitive match on "SA". It is false for null, because the literal is the
     * receiver of equals.
     */
    public boolean isSa() {
        return "SA".equals(countryCode);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescriptionBeneficiary(String descriptionBeneficiary) {
        this.descriptionBeneficiary = descriptionBeneficiary;
    }

    public void setDescriptionMe(String descriptionMe) {
        this.descriptionMe = descriptionMe;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void setPostalAddressProvince(String postalAddressProvince) {
        this.postalAddressProvince = postalAddressProvince;
    }

    public void setPrefixCountryCode(String prefixCountryCode) {
        this.prefixCountryCode = prefixCountryCode;
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Copies every field of the other record except cmaParticipant, the isNedbank flag and
     * prefixCountryCode, which keep their current values here. It copies field by field and does
     * not replace the object, so code that holds this instance sees the new values.
     */
    public void setValues(final BeneficiaryDetails details) {
        this.id = details.id;
        this.verificationId = details.verificationId;
        this.otp = details.otp;
        this.name = details.name;
        this.toBankCode = details.toBankCode;
        this.toBankName = details.toBankName;
        this.toBrancheCode = details.toBrancheCode;
        this.toBranchName = details.toBranchName;
        this.toAccountNumber = details.toAccountNumber;
        this.countryCode = details.countryCode;
        this.descriptionMe = details.descriptionMe;
        this.descriptionBeneficiary = details.descriptionBeneficiary;
        this.notificationEmail = details.notificationEmail;
        this.notificationPhone = details.notificationPhone;
        this.addressLine1 = details.addressLine1;
        this.suburb = details.suburb;
        this.city = details.city;
        this.province = details.province;
        this.postalAddressLine1 = details.postalAddressLine1;
        this.postalAddressCity = details.postalAddressCity;
        this.postalAddressProvince = details.postalAddressProvince;
        this.gender = details.gender;
    }

    /** The beneficiary's name, bank, branch and account, as the add form takes them. */
    public void setRecipient(String name, String bankCode, String bankName, String branchCode, String branchName, String accountNumber) {
        this.name = name;
        this.toBankCode = bankCode;
        this.toBankName = bankName;
        this.toBrancheCode = branchCode;
        this.toBranchName = branchName;
        this.toAccountNumber = accountNumber;
    }

    /** Where the beneficiary is told of payments: a phone number and an email address, or null. */
    public void setNotifications(String phone, String email) {
        this.notificationPhone = phone;
        this.notificationEmail = email;
    }

    /** The one-time PIN that confirms the change. */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Usually set after the service has sent an OTP. The PIN and this id travel together in
     * OtpVerification.
     */
    @Override
    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

    /**
     * Drops only the PIN and keeps verificationId.
     */
    @Override
    public void clearOtp() {
        this.otp = null;
    }

    /**
     * Passes a null IdentifiedModel id, which is how valueOf builds its result.
     */
    public BeneficiaryDetails() {
        super(null);
    }

    /**
     * The reference number becomes the IdentifiedModel id.
     */
    public BeneficiaryDetails(final String transactionReferenceNumber) {
        super(transactionReferenceNumber);
    }
}
