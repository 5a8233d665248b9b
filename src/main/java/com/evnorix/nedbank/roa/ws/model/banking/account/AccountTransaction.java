/*
 * A single account transaction as Gson maps it: amount, date, two descriptions, the payer and
 * recipient names, a target account number and a transaction type. There are only getters, and
 * each value may be null when the JSON lacks it.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import app.model.ApiDate;

public class AccountTransaction {
    /**
     * Gson maps the type key by constant name, so "DEBIT" becomes DEBIT, and a string that matches
     * no constant leaves the field null.
     */
    public static enum TransactionType { TBD, CREDIT, DEBIT }

    @SerializedName("amount")
    private BigDecimal amount;

    @SerializedName("date")
    private ApiDate date;

    @SerializedName("description")
    private String description;

    @SerializedName("myDescription")
    private String myDescription;

    @SerializedName("payerName")
    private String payerName;

    @SerializedName("recipientName")
    private String recipientName;

    @SerializedName("targetAccountNumber")
    private String targetAccountNumber;

    @SerializedName("type")
    private TransactionType type;

    public BigDecimal getAmount() {
        return amount;
    }

    public ApiDate getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getMyDescription() {
        return myDescription;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getTargetAccountNumber() {
        return targetAccountNumber;
    }

    public TransactionType getType() {
        return type;
    }
}
