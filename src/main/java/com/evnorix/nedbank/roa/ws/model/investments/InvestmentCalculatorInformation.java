/*
 * Carries one investment calculation as a serializable model mapped by Gson: the amount, rate,
 * term, frequency and type, plus the resulting interest and return figures. The amount is exposed
 * through the Money interface, and InvestmentCalculatorRequest sends a list of these objects. None
 * of the figures is computed here; each one is only what was set or deserialized.
 */
package com.evnorix.nedbank.roa.ws.model.investments;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import payment.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvestmentCalculatorInformation implements Serializable, Money {

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * Marked transient, so both Gson JSON and Java serialization skip it.
     */
    @Keep
    private transient String currencySymbol;

    @SerializedName("interestEarned")
    private BigDecimal interestEarned;

    /**
     * Held as a plain String, so nothing here checks it against the InterestFrequency constants.
     */
    @SerializedName("interestFrequency")
    private String interestFrequency;

    @SerializedName("interestRate")
    private BigDecimal interestRate;

    /**
     * Protected, unlike the other serialized fields, so subclasses can read or assign it directly.
     */
    @SerializedName("investmentType")
    protected String investmentType;

    @SerializedName("term")
    private BigDecimal term;

    @SerializedName("totalInterest")
    private BigDecimal totalInterest;

    @SerializedName("totalReturn")
    private BigDecimal totalReturn;

            public final BigDecimal getInterestEarned() {
        return interestEarned;
    }

    public final String getInterestFrequency() {
        return interestFrequency;
    }

    public final BigDecimal getInterestRate() {
        return interestRate;
    }

    public final String getInvestmentType() {
        return investmentType;
    }

    public final BigDecimal getTerm() {
        return term;
    }

    public final BigDecimal getTotalInterest() {
        return totalInterest;
    }

    /**
     * Meets the Money contract with the principal amount, which has no setter and so comes only
     * from deserialization.
     */
    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    public final BigDecimal getTotalReturn() {
        return totalReturn;
    }

    public final void setInterestEarned(BigDecimal interestEarned) {
        this.interestEarned = interestEarned;
    }

    public final void setInterestFrequency(String interestFrequency) {
        this.interestFrequency = interestFrequency;
    }

    public final void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public final void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public final void setTerm(BigDecimal term) {
        this.term = term;
    }

    public final void setTotalInterest(BigDecimal totalInterest) {
        this.totalInterest = totalInterest;
    }

    public final void setTotalReturn(BigDecimal totalReturn) {
        this.totalReturn = totalReturn;
    }

    /**
     * Reports null as the symbol; the currencySymbol field is not read here.
     */
    @Override
    public final String getCurrencySymbol() {
        return null;
    }
}
