/*
 * Holds the request data for a transfer to a beneficiary, built on the recurring transfer fields.
 * It adds beneficiary identity, a one-off destination account, notification contacts, payment
 * reason codes, street and postal address, and traveller and passport data. Gson maps each field
 * by its @SerializedName key. The clear methods null out one group of fields at a time, so a
 * caller can drop, for example, the saved-beneficiary link or the one-off destination before
 * sending. With Gson's default settings, null fields are omitted from the output. Several getters
 * use interface names that differ from the field and key names.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;

public class BeneficiaryTransfer extends RecurringTransfer implements Beneficiary {
    /**
     * Key names that repeat the immediatePayment and recipientName serialized keys below.
     */
    public static final String FIELD_IMMEDIATE_PAYMENT = "immediatePayment";
    public static final String FIELD_RECIPIENT_NAME = "recipientName";

    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("beneficiaryId")
    protected String beneficiaryId;
    @SerializedName("beneficiaryName")
    protected String beneficiaryName;
    @SerializedName("beneficiaryType")
    protected BeneficiaryScope beneficiaryType;
    @SerializedName("city")
    private String city;
    @SerializedName("descriptionBeneficiary")
    protected String descriptionBeneficiary;
    @SerializedName("descriptionMe")
    protected String descriptionMe;
    @SerializedName("gender")
    private String gender;
    /**
     * Boxed, so it stays null when the JSON has no such key. That keeps an unset value distinct
     * from an explicit false.
     */
    @SerializedName("immediatePayment")
    private Boolean immediatePayment;
    @SerializedName("notificationEmail")
    protected String notificationEmail;
    @SerializedName("notificationPhone")
    protected String notificationPhone;
    @SerializedName("passportCountry")
    private String passportCountry;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("payingOnBehalfThirdParty")
    private Boolean payingOnBehalfThirdParty;
    /**
     * The reason code and subcode are boxed Integers. Each is null when its key is absent, so
     * check before unboxing.
     */
    @SerializedName("paymentReasonCode")
    protected Integer paymentReasonCode;
    @SerializedName("paymentReasonSubcode")
    private Integer paymentReasonSubcode;
    @SerializedName("postalAddressCity")
    private String postalAddressCity;
    @SerializedName("postalAddressLine1")
    private String postalAddressLine1;
    @SerializedName("postalAddressProvince")
    private String postalAddressProvince;
    @SerializedName("province")
    private String province;
    @SerializedName("recipientName")
    protected String recipientName;
    @SerializedName("suburb")
    private String suburb;
    @SerializedName("toAccountNumber")
    protected String toAccountNumber;
    @SerializedName("toBankCode")
    protected String toBankCode;
    @SerializedName("toBankCountry")
    protected String toBankCountry;
    /**
     * The key is spelled toBrancheCode, as are the getter and setter. Renaming the annotation
     * value would change the JSON key.
     */
    @SerializedName("toBrancheCode")
    protected String toBrancheCode;
    @SerializedName("travellerName")
    private String travellerName;
    @SerializedName("travellerSurname")
    private String travellerSurname;

    /**
     * Drops the saved-beneficiary id and type together with the inherited repeat end date and
     * repeat period. The request then carries neither a beneficiary link nor recurrence settings.
     * The one-off destination fields are left untouched.
     */
    public void clearBeneficiary() {
        this.beneficiaryId = null;
        this.beneficiaryType = null;
        this.repeatEndDate = null;
        this.repeatPeriod = null;
    }

    /**
     * Clears the one-off destination: account number, branch code, bank code and recipient name.
     * toBankCountry, beneficiaryName and both descriptions are kept.
     */
    public void clearOnceOffData() {
        this.toAccountNumber = null;
        this.toBrancheCode = null;
        this.toBankCode = null;
        this.recipientName = null;
    }

    /**
     * Clears the street and postal addresses and gender. Traveller and passport data are cleared
     * separately by clearTravellerDetails.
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
     * Clears traveller name and surname, passport number and country, and the third-party flag.
     */
    public void clearTravellerDetails() {
        this.travellerName = null;
        this.travellerSurname = null;
        this.passportNumber = null;
        this.passportCountry = null;
        this.payingOnBehalfThirdParty = null;
    }

    /**
     * Interface getter backed by toAccountNumber. setAccountNumber writes the same field.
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
     * Backed by toBankCode, which setBankCode writes.
     */
    @Override
    public String getBankCode() {
        return toBankCode;
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public BeneficiaryScope getBeneficiaryType() {
        return beneficiaryType;
    }

    @Override
    public String getCity() {
        return this.city;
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
     * Returns notificationEmail; the interface name differs from the JSON key.
     * getPhoneNotification does the same for notificationPhone.
     */
    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getGender() {
        return this.gender;
    }

    /**
     * @return id
     */
    @Override
    public String getId() {
        // Same value as getBeneficiaryId: the self-described id is the beneficiary id.
        return beneficiaryId;
    }

    public Boolean getImmediatePayment() {
        return immediatePayment;
    }

    @Override
    public String getPassportCountry() {
        return passportCountry;
    }

    @Override
    public String getPassportNumber() {
        return passportNumber;
    }

    @Override
    public Boolean getPayingOnBehalfThirdParty() {
        return payingOnBehalfThirdParty;
    }

    @Override
    public Integer getPaymentReasonCode() {
        return paymentReasonCode;
    }

    @Override
    public Integer getPaymentReasonSubcode() {
        return paymentReasonSubcode;
    }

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

    @Override
    public String getProvince() {
        return this.province;
    }

    public String getRecipientName() {
        return recipientName;
    }

    @Override
    public String getSuburb() {
        return this.suburb;
    }

    public String getToBankCountry() {
        return toBankCountry;
    }

    @Override
    public String getToBrancheCode() {
        return toBrancheCode;
    }

    @Override
    public String getTravellerName() {
        return travellerName;
    }

    @Override
    public String getTravellerSurname() {
        return travellerSurname;
    }

    /**
     * Only some fields have setters here. These have none in this class: addressLine1, city,
     * suburb, the postal line and city, beneficiaryType, the traveller and passport fields, the
     * notification contacts and the reason codes.
     */
    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImmediatePayment(Boolean immediatePayment) {
        this.immediatePayment = immediatePayment;
    }

    @Override
    public void setPostalAddressProvince(String postalAddressProvince) {
        this.postalAddressProvince = postalAddressProvince;
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
    }

    public void setToBankCountry(String toBankCountry) {
        this.toBankCountry = toBankCountry;
    }

    /**
     * Writes toAccountNumber, the field behind getAccountNumber.
     */
    public void setAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public void setBankCode(String toBankCode) {
        this.toBankCode = toBankCode;
    }

    public void setToBrancheCode(String toBrancheCode) {
        this.toBrancheCode = toBrancheCode;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setDescriptionMe(String descriptionMe) {
        this.descriptionMe = descriptionMe;
    }

    public void setDescriptionBeneficiary(String descriptionBeneficiary) {
        this.descriptionBeneficiary = descriptionBeneficiary;
    }
}
