/*
 * Extends the transfer request with the data of a cross-border payment: SWIFT code, destination
 * account and bank country, beneficiary reference, descriptions, payment reason, recipient and fee
 * bearer, all sent by Gson under the annotated keys. Three transient fields hold the chosen
 * country and BOP group and category and are not sent. The amount field is inherited and written
 * here through setAmount.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;

import payment.model.BankCountryTransfer;
import payment.model.BeneficiaryDescription;
import payment.model.SelfDescribed;
import payment.model.SwiftAccount;

import java.math.BigDecimal;

public class InternationalPaymentRequest extends TransferRequest implements BankCountryTransfer, SwiftAccount, SelfDescribed, BeneficiaryDescription {
    /**
     * These three equal the JSON keys of beneficiaryId, beneficiaryType and feeType.
     */
    public static final String FIELD_BENEFICIARY_ID = "beneficiaryId";
    public static final String FIELD_BENEFICIARY_TYPE = "beneficiaryType";
    public static final String FIELD_PAYMENT_PAY_FEE = "feeType";

    @SerializedName("swiftCode")
    private String swiftCode;
    @SerializedName("beneficiaryId")
    protected String beneficiaryId;
    /**
     * Protected, so subclasses can set or clear the beneficiary reference directly.
     */
    @SerializedName("beneficiaryType")
    protected BeneficiaryScope beneficiaryType;
    @SerializedName("descriptionBeneficiary")
    private String descriptionBeneficiary;
    @SerializedName("descriptionMe")
    private String descriptionMe;
    @SerializedName("toAccountNumber")
    private String toAccountNumber;
    @SerializedName("paymentReason")
    private PaymentReason paymentReason;
    @SerializedName("recipient")
    private Recipient recipient;
    @SerializedName("feeType")
    private ChargeBearer feeType;
    @SerializedName("toBankCountry")
    private String toBankCountry;

    /**
     * Transient, so Gson and Java serialization skip them, and these selections are lost when the
     * request is serialized.
     */
    private transient Country selectedCountry;
    private transient BopCategory2 internationalBopGroup;
    private transient BopSubcategory internationalBopCategory;

    /**
     * Drops both the beneficiary id and its type together, so the request no longer points at a
     * saved beneficiary by either key.
     */
    public void clearBeneficiary() {
        this.beneficiaryId = null;
        this.beneficiaryType = null;
    }

    /**
     * Returns the destination account, sent as "toAccountNumber", not the inherited source
     * account.
     */
    @Override
    public String getAccountNumber() {
        return toAccountNumber;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public BeneficiaryScope getBeneficiaryType() {
        return beneficiaryType;
    }

    @Override
    public String getDescriptionBeneficiary() {
        return descriptionBeneficiary;
    }

    @Override
    public String getDescriptionMe() {
        return descriptionMe;
    }

    public ChargeBearer getFeeType() {
        return feeType;
    }

    public BopSubcategory getInternationalBopCategory() {
        return internationalBopCategory;
    }

    public BopCategory2 getInternationalBopGroup() {
        return internationalBopGroup;
    }

    public PaymentReason getPaymentReason() {
        return paymentReason;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    @Override
    public Country getSelectedCountry() {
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

    /**
     * Writes the amount field inherited from TransferRequest.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDescriptionBeneficiary(String descriptionBeneficiary) {
        this.descriptionBeneficiary = descriptionBeneficiary;
    }

    public void setDescriptionMe(String descriptionMe) {
        this.descriptionMe = descriptionMe;
    }

    /**
     * Transient like the group: the chosen category and its group must be set again after
     * deserialization.
     */
    public void setInternationalBopCategory(BopSubcategory internationalBopCategory) {
        this.internationalBopCategory = internationalBopCategory;
    }

    public void setInternationalBopGroup(BopCategory2 internationalBopGroup) {
        this.internationalBopGroup = internationalBopGroup;
    }

    public void setPaymentReason(PaymentReason paymentReason) {
        this.paymentReason = paymentReason;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    /**
     * Stored only in the transient selectedCountry; toBankCountry is a separate, serialized
     * string.
     */
    @Override
    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void clearOnceOffData() {
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    /**
     * Despite the general name, this sets toAccountNumber, the value getAccountNumber returns.
     */
    public void setAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    /**
     * Sent under "feeType", the key held in FIELD_PAYMENT_PAY_FEE.
     */
    public void setFeeType(ChargeBearer feeType) {
        this.feeType = feeType;
    }

    public void setToBankCountry(String toBankCountry) {
        this.toBankCountry = toBankCountry;
    }
}
