/*
 * Models an overdraft application mapped to JSON by Gson: the account, amount, expiry date,
 * overdraft type, contact details and a credit-check flag. The values are exposed through the
 * account, overdraft, money, expiry and contact interfaces.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.Account;
import payment.model.EmailContact;
import payment.model.ExpiryDated;
import payment.model.Money;
import payment.model.OverdraftHolder;
import payment.model.PhoneContact;

import java.math.BigDecimal;

public class OverdraftApplication implements Account, OverdraftHolder, Money, ExpiryDated, PhoneContact, EmailContact {
    /**
     * Public constant for the account number JSON key, shared with the field's annotation.
     */
    public static final String FIELD_ACCOUNT_NUMBER = "accountNumber";

    @SerializedName(FIELD_ACCOUNT_NUMBER)
    protected String accountNumber;

    @SerializedName("amount")
    protected BigDecimal amount;

    /**
     * Marked transient, so neither Gson nor Java serialization writes it.
     */
    private transient String currencySymbol;

    @SerializedName("email")
    protected String email;

    @SerializedName("expiryDate")
    protected ApiDate expiryDate;

    @SerializedName("overdraftType")
    protected String overdraftType;

    @SerializedName("phone")
    protected String phoneNumber;

    /**
     * Defaults to FALSE. Unlike the other serialized fields it is private, so subclasses change it
     * through setCreditCheck.
     */
    @SerializedName("creditCheck")
    private Boolean creditCheck = Boolean.FALSE;

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    public Boolean getCreditCheck() {
        return creditCheck;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public ApiDate getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String getOverdraftType() {
        return overdraftType;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCreditCheck(Boolean creditCheck) {
        this.creditCheck = creditCheck;
    }

    /**
     * Expiry date, overdraft type and credit check can be set here. Account, amount, email and
     * phone come from deserialization or from subclasses through the protected fields.
     */
    public void setExpiryDate(ApiDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOverdraftType(String overdraftType) {
        this.overdraftType = overdraftType;
    }

    /**
     * Reports null as the symbol; the currencySymbol field is not read here.
     */
    @Override
    public String getCurrencySymbol() {
        return null;
    }
}
