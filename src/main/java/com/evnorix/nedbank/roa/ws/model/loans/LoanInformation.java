/*
 * Describes one requested loan as a serializable model mapped by Gson: the amount, deposit,
 * balloon payment, estimate, rate, repayment period, loan type and credit-check flag. LoanRequest
 * carries a list of these, and the amount is exposed through Money.
 */
package com.evnorix.nedbank.roa.ws.model.loans;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.ProductCategory;

import payment.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

public class LoanInformation implements Serializable, Money {
    /**
     * Public constant for the deposit JSON key; the deposit field's annotation uses the same
     * value.
     */
    public static final String FIELD_DEPOSIT = "deposit";

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * Marked transient, so it is left out of both Gson JSON and Java serialization.
     */
    @Keep
    private transient String currencySymbol;

    @SerializedName(FIELD_DEPOSIT)
    private BigDecimal deposit;

    @SerializedName("balloonPayment")
    private BigDecimal balloonPayment;

    /**
     * Defaults to FALSE, so a new loan sends an explicit false. Setting it to null leaves the key
     * out, because Gson skips nulls by default.
     */
    @SerializedName("creditCheck")
    private Boolean creditCheck = Boolean.FALSE;

    @SerializedName("estimate")
    private BigDecimal estimate;

    @SerializedName("interestRate")
    private BigDecimal interestRate;

    /**
     * Protected, so subclasses can assign the loan type directly; Gson maps its JSON value through
     * the ProductCategory type.
     */
    @SerializedName("loanType")
    protected ProductCategory loanType;

    /**
     * An Integer rather than a BigDecimal like the money fields, and null until set.
     */
    @SerializedName("repaymentPeriod")
    private Integer repaymentPeriod;

    public final BigDecimal getBalloonPayment() {
        return balloonPayment;
    }

    public final Boolean getCreditCheck() {
        return creditCheck;
    }

    public final BigDecimal getDeposit() {
        return deposit;
    }

    public final BigDecimal getEstimate() {
        return estimate;
    }

    public final BigDecimal getInterestRate() {
        return interestRate;
    }

    public final ProductCategory getLoanType() {
        return loanType;
    }

    /**
     * Amount and deposit have no setters here, so they come only from deserialization.
     */
    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    public final Integer getRepaymentPeriod() {
        return repaymentPeriod;
    }

    public final void setBalloonPayment(BigDecimal balloonPayment) {
        this.balloonPayment = balloonPayment;
    }

    public final void setCreditCheck(Boolean creditCheck) {
        this.creditCheck = creditCheck;
    }

    public final void setEstimate(BigDecimal estimate) {
        this.estimate = estimate;
    }

    public final void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public final void setLoanType(ProductCategory loanType) {
        this.loanType = loanType;
    }

    public final void setRepaymentPeriod(Integer repaymentPeriod) {
        this.repaymentPeriod = repaymentPeriod;
    }

    /**
     * Reports null as the symbol; the currencySymbol field is not read here.
     */
    @Override
    public final String getCurrencySymbol() {
        return null;
    }
}
