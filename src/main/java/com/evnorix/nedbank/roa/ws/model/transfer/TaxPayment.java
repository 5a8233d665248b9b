/*
 * Holds a tax payment request on top of the base transfer request. It adds the tax code and
 * description, tax period month, year and type, taxpayer identifiers, and registration office and
 * bank account codes. Gson maps each field by its key, and the FIELD constants repeat those keys.
 * The chosen payment period object is held only in memory, because its field is transient.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

public class TaxPayment extends TransferRequest {

    public static final String FIELD_IMMEDIATE_PAYMENT = "immediatePayment";
    public static final String FIELD_IRD_BANK_ACCOUNT = "irdBankAccount";
    public static final String FIELD_IRD_REGISTRATION_OFFICE = "irdRegistrationOffice";
    public static final String FIELD_LRA = "lra";
    public static final String FIELD_TAXPAYER_REFERENCE = "taxpayerReference";
    public static final String FIELD_TAX_CODE = "taxCode";
    public static final String FIELD_TAX_DESCRIPTION = "taxDescription";
    public static final String FIELD_TAX_PAYMENT_PERIOD = "taxPaymentPeriod";
    public static final String FIELD_TAX_PERIOD_MONTH = "taxPeriodMonth";
    public static final String FIELD_TAX_PERIOD_TYPE = "taxPeriodType";
    public static final String FIELD_TAX_PERIOD_YEAR = "taxPeriodYear";
    public static final String FIELD_TIN = "tin";

    @SerializedName("immediatePayment")
    private Boolean immediatePayment;
    @SerializedName("irdBankAccount")
    private String irdBankAccount;
    @SerializedName("irdRegistrationOffice")
    private String irdRegistrationOffice;
    /**
     * lra and taxpayerReference have getters but no setters in this class. Here they get values
     * only when Gson reads them.
     */
    @SerializedName("lra")
    private String lra;
    @SerializedName("taxCode")
    private String taxCode;
    @SerializedName("taxDescription")
    private String taxDescription;
    /**
     * Gson skips transient fields in both directions, despite the annotation. The period is
     * therefore never written to or read from JSON and only holds the selection in memory.
     */
    @SerializedName("taxPaymentPeriod")
    private transient TaxPaymentPeriod taxPaymentPeriod;
    @SerializedName("taxPeriodMonth")
    private String taxPeriodMonth;
    /**
     * Has no getter in this class; it can only be set through setTaxPeriodType and cleared through
     * clearTaxPeriodType.
     */
    @SerializedName("taxPeriodType")
    private String taxPeriodType;
    /**
     * Boxed, so it is null when not set or absent from the JSON.
     */
    @SerializedName("taxPeriodYear")
    private Integer taxPeriodYear;
    @SerializedName("taxpayerReference")
    private String taxpayerReference;
    @SerializedName("tin")
    private String tin;

    /**
     * Nulls only the period type. Month, year and the selected period object are kept.
     */
    public void clearTaxPeriodType() {
        taxPeriodType = null;
    }

    public Boolean getImmediatePayment() {
        return this.immediatePayment;
    }

    public String getIrdBankAccount() {
        return this.irdBankAccount;
    }

    public String getIrdRegistrationOffice() {
        return this.irdRegistrationOffice;
    }

    public String getLra() {
        return this.lra;
    }

    public String getTaxCode() {
        return this.taxCode;
    }

    public String getTaxDescription() {
        return this.taxDescription;
    }

    /**
     * Returns the in-memory selection. An instance built by Gson has null here until
     * setTaxPaymentPeriod is called.
     */
    public TaxPaymentPeriod getTaxPaymentPeriod() {
        return this.taxPaymentPeriod;
    }

    public String getTaxPeriodMonth() {
        return this.taxPeriodMonth;
    }

    public Integer getTaxPeriodYear() {
        return this.taxPeriodYear;
    }

    public String getTaxpayerReference() {
        return this.taxpayerReference;
    }

    public String getTin() {
        return this.tin;
    }

    public void setImmediatePayment(Boolean immediatePayment) {
        this.immediatePayment = immediatePayment;
    }

    public void setTaxPeriodType(String taxPeriodType) {
        this.taxPeriodType = taxPeriodType;
    }

    public void setIrdBankAccount(String irdBankAccount) {
        this.irdBankAccount = irdBankAccount;
    }

    public void setIrdRegistrationOffice(String irdRegistrationOffice) {
        this.irdRegistrationOffice = irdRegistrationOffice;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public void setTaxPaymentPeriod(TaxPaymentPeriod taxPaymentPeriod) {
        this.taxPaymentPeriod = taxPaymentPeriod;
    }

    public void setTaxPeriodMonth(String taxPeriodMonth) {
        this.taxPeriodMonth = taxPeriodMonth;
    }

    public void setTaxPeriodYear(Integer taxPeriodYear) {
        this.taxPeriodYear = taxPeriodYear;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }
}
