/*
 * Describes a tax type: its code, its description and flags saying which payment fields apply. It
 * inherits a bank account code and detail from TaxBankAccount. Each availability check treats a
 * missing flag as false. The description is its display text, and it has no logo.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;
import app.model.LogoProvider;

public final class TaxType extends TaxBankAccount implements LogoProvider {

    @SerializedName("taxCode")
    private String taxCode;
    @SerializedName("taxDescription")
    private String taxDescription;
    /**
     * These flags stay null when their keys are absent. The is-methods below map null to false.
     */
    @SerializedName("taxPeriodMonthAvailable")
    private Boolean taxPeriodMonthAvailable;
    @SerializedName("taxPeriodYearAvailable")
    private Boolean taxPeriodYearAvailable;
    @SerializedName("taxPaymentPeriodAvailable")
    private Boolean taxPaymentPeriodAvailable;
    @SerializedName("tinAvailable")
    private Boolean tinAvailable;
    @SerializedName("lraAvailable")
    private Boolean lraAvailable;
    @SerializedName("taxpayerReferenceAvailable")
    private Boolean taxpayerReferenceAvailable;

    public final String getTaxCode() {
        return this.taxCode;
    }

    public final String getTaxDescription() {
        return this.taxDescription;
    }

    /**
     * True only when the flag was explicitly true; an absent or false lraAvailable both give
     * false.
     */
    public final boolean isLraAvailable() {
        return Boolean.TRUE.equals(this.lraAvailable);
    }

    public final boolean isTaxPaymentPeriodAvailable() {
        return Boolean.TRUE.equals(this.taxPaymentPeriodAvailable);
    }

    public final boolean isTaxPeriodMonthAvailable() {
        return Boolean.TRUE.equals(this.taxPeriodMonthAvailable);
    }

    public final boolean isTaxPeriodYearAvailable() {
        return Boolean.TRUE.equals(this.taxPeriodYearAvailable);
    }

    public final boolean isTaxpayerReferenceAvailable() {
        return Boolean.TRUE.equals(this.taxpayerReferenceAvailable);
    }

    public final boolean isTinAvailable() {
        return Boolean.TRUE.equals(this.tinAvailable);
    }

    /**
     * Always null for tax types.
     */
    @Override
    public final String getLogo() {
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return this.taxDescription;
    }
}
