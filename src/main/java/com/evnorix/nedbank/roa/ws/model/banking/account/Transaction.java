/*
 * Holds one account transaction read from JSON and exposes it through the AmountCurrency interface
 * used by the payment code. TransactionDetails.valueOf reads a Transaction to seed its detail
 * view.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import java.io.Serializable;
import java.math.BigDecimal;

import payment.model.AmountCurrency;

public final class Transaction implements Serializable, AmountCurrency {

    @SerializedName("date")
    private ApiDate date;

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * The JSON key is "currencyCode", but the value is served through getCurrencySymbol.
     */
    @SerializedName("currencyCode")
    private String currencySymbol;

    @SerializedName("description")
    private String description;

    @SerializedName("transactionReferenceNumber")
    private String transactionReferenceNumber;

    @Override
    public final String getDescription() {
        return null;
    }

    /**
     * Serves the JSON "description" value through the interface's reference slot. getNarrative
     * returns this same string.
     */
    @Override
    public final String getReference() {
        return description;
    }

    public final String getTransactionReferenceNumber() {
        return transactionReferenceNumber;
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

    /**
     * Returns the same value as getReference. TransactionDetails.valueOf copies this into its own
     * description.
     */
    public final String getNarrative() {
        return description;
    }
}
