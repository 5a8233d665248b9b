/*
 * Holds one serialized transfer, with its amount, currency code, date, two descriptions and
 * reference number, and serves it through AmountCurrency. The currency symbol it reports is the
 * currencyCode field.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.AmountCurrency;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TransferRecord implements Serializable, AmountCurrency {
    @SerializedName("amount") private BigDecimal amount;
    @SerializedName("date") private ApiDate date;
    @SerializedName("description") private String description;
    @SerializedName("myDescription") private String myDescription;
    @SerializedName("referenceNumber") private String referenceNumber;
    @SerializedName("currencyCode") private String currencyCode;

    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    @Override
    public final String getCurrencySymbol() {
        return currencyCode;
    }

    public final String getDescriptionText() {
        return description;
    }

    public final String getMyDescription() {
        return myDescription;
    }

    /**
     * The interface methods cross over: getDescription returns the reference number and
     * getReference returns the description text. getDescriptionText and getReferenceNumberText
     * give each field under its own name.
     */
    @Override
    public final String getDescription() {
        return referenceNumber;
    }

    public final String getReferenceNumberText() {
        return referenceNumber;
    }

    @Override
    public final String getReference() {
        return description;
    }

    public final ApiDate getDate() {
        return date;
    }
}
