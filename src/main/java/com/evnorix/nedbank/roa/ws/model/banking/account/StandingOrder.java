/*
 * Holds a standing payment instruction read from JSON: the target account, the amount and its
 * currency, the description and instruction text, and three dates for when it starts, runs next
 * and ends. Gson sets the fields, and the class only exposes them through getters.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import java.io.Serializable;
import java.math.BigDecimal;

public class StandingOrder implements Serializable {

    @SerializedName("accountTo")
    private String accountTo;

    /**
     * The currency is a separate string, so the amount alone does not say what currency it is in.
     */
    @SerializedName("amount")
    private BigDecimal amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("description")
    private String description;

    @SerializedName("standingInstruction")
    private String standingInstruction;

    @SerializedName("dateFrom")
    private ApiDate dateFrom;

    /**
     * The run date that comes next, which sits between dateFrom and dateTo.
     */
    @SerializedName("dateNext")
    private ApiDate dateNext;

    @SerializedName("dateTo")
    private ApiDate dateTo;

    public String getAccountTo() {
        return accountTo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public ApiDate getDateFrom() {
        return dateFrom;
    }

    public ApiDate getDateNext() {
        return dateNext;
    }

    public ApiDate getDateTo() {
        return dateTo;
    }

    public String getDescription() {
        return description;
    }

    public String getStandingInstruction() {
        return standingInstruction;
    }
}
