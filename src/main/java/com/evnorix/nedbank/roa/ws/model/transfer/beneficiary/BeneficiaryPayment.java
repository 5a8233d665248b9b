/*
 * Holds one past payment to a beneficiary as Gson reads it: date, amount, currency, two
 * descriptions, a reference number and the destination account. Through AmountCurrency it gives
 * the destination account number as the description and descriptionMe as the reference. Shared
 * code that reads those interface methods therefore shows these two fields.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.AmountCurrency;

import java.io.Serializable;
import java.math.BigDecimal;

public final class BeneficiaryPayment implements Serializable, AmountCurrency {

    @SerializedName("date")
    private ApiDate date;

    @SerializedName("amount")
    private BigDecimal amount;

    @SerializedName("currencySymbol")
    private String currencySymbol;

    @SerializedName("descriptionMe")
    private String descriptionMe;

    @SerializedName("descriptionBeneficiary")
    private String descriptionBeneficiary;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("toAccountNumber")
    private String toAccountNumber;

    @Override
    public final String getDescription() {
        // Returns the destination account, the same value as getToAccountNumber.
        return toAccountNumber;
    }

    @Override
    public final String getReference() {
        // Returns the same value as getDescriptionMe, not referenceNumber.
        return descriptionMe;
    }

    public final String getReferenceNumber() {
        return referenceNumber;
    }

    public final String getToAccountNumber() {
        return toAccountNumber;
    }

    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    @Override
    public final String getCurrencySymbol() {
        return currencySymbol;
    }

    public final ApiDate getDate() {
        return date;
    }

    public final String getDescriptionBeneficiary() {
        return descriptionBeneficiary;
    }

    public final String getDescriptionMe() {
        return descriptionMe;
    }

}
