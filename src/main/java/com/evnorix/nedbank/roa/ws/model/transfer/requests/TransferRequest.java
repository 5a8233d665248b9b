/*
 * Abstract base for requests read from JSON: currency, amount, request id, status string and
 * expiry date. Every field is private with a final getter and no setter. Values therefore come
 * only from Gson, and subclasses cannot change these accessors.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.ExpiryDated;
import payment.model.Money;

import java.math.BigDecimal;

@SuppressWarnings("WeakerAccess")
public abstract class TransferRequest
        implements Money, ExpiryDated {

    // region Members
    @SerializedName("currencyCode") private String currencyCode;
    @SerializedName("amount") private BigDecimal amount;
    @SerializedName("requestId") private String requestId;
    /**
     * Status is kept as the raw string from the JSON, with no mapping to a type.
     */
    @SerializedName("status") private String status;
    @SerializedName("expiryDate") private ApiDate expiryDate;
    // endregion

    // region Properties
    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    public final String getCurrencySymbol() {
        return currencyCode;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getStatus() {
        return status;
    }

    @Override
    public final ApiDate getExpiryDate() {
        return expiryDate;
    }
    // endregion
}
