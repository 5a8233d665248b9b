/*
 * Carries the full detail of one transaction, with its amount, currency, date, description,
 * comment, account and the contact phone and email. It can be built from a Transaction row, or
 * from a reference number plus account and contacts. The reference number becomes the
 * IdentifiedModel id, and only email and phone can be changed after building.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

import app.model.ApiDate;

import java.math.BigDecimal;

public class TransactionDetails extends IdentifiedModel {

    /**
     * Public so other code can use the same JSON key string that the comment field is serialized
     * under.
     */
    public static final String FIELD_COMMENT = "comment";

    @SerializedName("amount")
    protected BigDecimal amount;

    @SerializedName("currencyCode")
    protected String currencySymbol;

    @SerializedName("description")
    protected String description;

    @SerializedName("date")
    protected ApiDate date;

    @SerializedName(FIELD_COMMENT)
    protected String comment;

    @SerializedName("accountNumber")
    protected String accountNumber;

    @SerializedName("phone")
    protected String phoneNumber;

    @SerializedName("email")
    protected String email;


    /**
     * Passes a null id to IdentifiedModel, which is the case for details built by valueOf.
     */
    public TransactionDetails() {
        super(null);
    }

    /**
     * The transaction reference number becomes the IdentifiedModel id. Amount, currency,
     * description, date and comment stay null until Gson fills them.
     */
    public TransactionDetails(String transactionReferenceNumber, String accountNumber,
                              String phone, String email) {
        super(transactionReferenceNumber);
        this.accountNumber = accountNumber;
        this.phoneNumber = phone;
        this.email = email;
    }

    /**
     * Copies four fields from the row: amount, currency, date, and the narrative into description.
     * The comment, account number, phone, email and id stay null, so a detail built this way has
     * only what a list row holds.
     */
    public static TransactionDetails valueOf(Transaction transaction) {
        final TransactionDetails details = new TransactionDetails();
        details.amount = transaction.getAmount();
        details.currencySymbol = transaction.getCurrencySymbol();
        details.date = transaction.getDate();
        details.description = transaction.getNarrative();
        return details;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public ApiDate getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Email and phone are the only fields with setters, so they are the only values a caller can
     * change after the object is built.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
