/*
 * Holds an amount tied to a date span and an id, as Gson reads it from JSON through the
 * @SerializedName keys. There are no setters, so values come only from deserialization.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * All four fields stay null when the JSON leaves out their keys, and the getters return that null
 * unchanged.
 */
public final class AmountDateRange implements Serializable {

    @SerializedName("amount")
    private BigDecimal amount;

    @SerializedName("dateFrom")
    private ApiDate dateFrom;

    @SerializedName("dateTo")
    private ApiDate dateTo;

    @SerializedName("id")
    private String id;

    public final BigDecimal getAmount() {
        return amount;
    }

    public final ApiDate getDateFrom() {
        return dateFrom;
    }

    public final ApiDate getDateTo() {
        return dateTo;
    }

    public final String getId() {
        return id;
    }
}
