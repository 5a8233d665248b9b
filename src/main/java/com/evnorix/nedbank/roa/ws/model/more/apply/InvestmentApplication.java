/*
 * Models an application to open an investment: the source account, amount, date, investment type
 * and contact details. It is serialized by Gson and exposed through the phone-contact,
 * source-account, money and dated-amount interfaces.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.DatedAmount;
import payment.model.Money;
import payment.model.PhoneContact;
import payment.model.SourceAccounted;

import java.math.BigDecimal;

public class InvestmentApplication implements PhoneContact, SourceAccounted, Money, DatedAmount {
    public static final String FIELD_INVESTMENT_TYPE = "investmentType";

    /**
     * The JSON key is accountFrom while the Java field is accountNumber; getSourceAccountNumber
     * returns it.
     */
    public static final String FIELD_SOURCE_ACCOUNT = "accountFrom";

    @SerializedName(FIELD_SOURCE_ACCOUNT)
    private String accountNumber;

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * Marked transient, so neither Gson nor Java serialization writes it.
     */
    private transient String currencySymbol;

    @SerializedName("date")
    private ApiDate date;

    @SerializedName("email")
    protected String email;

    @SerializedName(FIELD_INVESTMENT_TYPE)
    protected String investmentType;

    @SerializedName("phone")
    protected String phoneNumber;

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public ApiDate getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getSourceAccountNumber() {
        return accountNumber;
    }

    /**
     * Only investmentType has a setter. Account, amount and date are private and come only from
     * deserialization, and email and phone can also be set by subclasses.
     */
    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    /**
     * Reports null as the symbol; the currencySymbol field is not read here.
     */
    @Override
    public String getCurrencySymbol() {
        return null;
    }
}
