/*
 * Holds one beneficiary's bank, payment and contact details as a Gson model and exposes them
 * through the payment interfaces it implements, so shared payment code can read the bank country,
 * SWIFT code, account, currency, descriptions, notification contacts and OTP data from it. Fields
 * are filled either by Gson from the serialized names or by the setters, and setBank and
 * setDescriptions each overwrite a whole group of fields at once. hasAllMandatoryData decides
 * whether the record holds enough to be used. selectedCountry is transient, so Gson skips it by
 * default and it lives only in memory.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;

import payment.model.BankCountryTransfer;
import payment.model.BeneficiaryDescription;
import payment.model.NotificationContacts;
import payment.model.OtpVerification;
import payment.model.SelfDescribed;
import payment.model.SwiftAccount;

public class BeneficiaryDetail extends IdentifiedModel implements BankCountryTransfer, SwiftAccount, SelfDescribed, BeneficiaryDescription, NotificationContacts, OtpVerification {
    /**
     * Equals the serialized name of beneficiaryName, so code can refer to that JSON key through a
     * constant.
     */
    public static final String FIELD_BENEFICIARY_NAME = "beneficiaryName";
    /**
     * Filled by setVerificationId and setOtp; clearOtp resets otp alone and keeps verificationId.
     */
    @SerializedName("verificationId") protected String verificationId;
    @SerializedName("otp") protected String otp;
    @SerializedName("beneficiaryId") protected String beneficiaryId;
    @SerializedName("beneficiaryName") protected String beneficiaryName;
    @SerializedName("descriptionBeneficiary") protected String descriptionBeneficiary;
    @SerializedName("descriptionMe") protected String descriptionMe;
    /**
     * Only the BANK constant makes isBd return true.
     */
    @SerializedName("beneficiaryType") protected BeneficiaryScope beneficiaryType;
    @SerializedName("toBankCountry") protected String toBankCountry;
    @SerializedName("currencySymbol") protected String currencySymbol;
    @SerializedName("swiftCode") protected String swiftCode;
    @SerializedName("toAccountNumber") protected String toAccountNumber;
    @SerializedName("recipient") protected Recipient recipient;
    @SerializedName("notificationEmail") protected String notificationEmail;
    @SerializedName("notificationPhone") protected String notificationPhone;
    /**
     * Transient, so it is null after deserialization until setSelectedCountry runs; it is the
     * transfer package's Country, not the card package's.
     */
    private transient com.evnorix.nedbank.roa.ws.model.transfer.Country selectedCountry;

    public BeneficiaryDetail() {
        // Passes a null id to IdentifiedModel; Gson also uses this no-argument constructor when it
        // builds instances.
        super(null);
    }

    public BeneficiaryDetail(String id) {
        super(id);
    }

    @Override
    public void clearOtp() {
        otp = null;
    }

    @Override
    public String getAccountNumber() {
        // The account number required by the account interface is the field serialized as
        // toAccountNumber.
        return toAccountNumber;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public String getDescriptionBeneficiary() {
        return descriptionBeneficiary;
    }

    @Override
    public String getDescriptionMe() {
        return descriptionMe;
    }

    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getOtp() {
        return otp;
    }

    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    @Override
    public com.evnorix.nedbank.roa.ws.model.transfer.Country getSelectedCountry() {
        return selectedCountry;
    }

    @Override
    public String getSwiftCode() {
        return swiftCode;
    }

    @Override
    public String getToBankCountry() {
        return toBankCountry;
    }

    @Override
    public String getVerificationId() {
        return verificationId;
    }

    public boolean hasAllMandatoryData() {
        // TextUtils.isEmpty treats null and an empty string alike, so each of the five text fields
        // must hold at least one character, and the recipient must exist and report isComplete.
        // The name, descriptions, notification contacts and OTP are not checked. Example: all five
        // fields set with a complete recipient but swiftCode null gives false.
        return !TextUtils.isEmpty(beneficiaryId)
                && !TextUtils.isEmpty(toBankCountry)
                && !TextUtils.isEmpty(currencySymbol)
                && !TextUtils.isEmpty(swiftCode)
                && !TextUtils.isEmpty(toAccountNumber)
                && recipient != null
                && recipient.isComplete();
    }

    public boolean isBd() {
        // Compares against the enum constant by identity, so a null beneficiaryType gives false
        // rather than throwing.
        return beneficiaryType == BeneficiaryScope.BANK;
    }

    /** The beneficiary's name and bank: its country, the currency paid, the SWIFT code and the account. */
    public void setBank(String name, String country, String currency, String swift, String account) {
        // Each field is overwritten even by null; beneficiaryId, beneficiaryType and recipient
        // stay as they were.
        beneficiaryName = name;
        toBankCountry = country;
        currencySymbol = currency;
        swiftCode = swift;
        toAccountNumber = account;
    }

    /** The references on each statement and who is told of payments. */
    public void setDescriptions(String me, String beneficiary, String email, String phone) {
        // Null arguments clear their fields, so callers pass the current values of any parts they
        // want to keep.
        descriptionMe = me;
        descriptionBeneficiary = beneficiary;
        notificationEmail = email;
        notificationPhone = phone;
    }

    /** The one-time PIN typed, sent with the request. */
    public void setOtp(String value) {
        otp = value;
    }

    public void setRecipient(Recipient r) {
        // Stores the reference it is given; hasAllMandatoryData returns false while this is null.
        recipient = r;
    }

    @Override
    public void setSelectedCountry(com.evnorix.nedbank.roa.ws.model.transfer.Country country) {
        selectedCountry = country;
    }

    @Override
    public void setVerificationId(String v) {
        verificationId = v;
    }
}
