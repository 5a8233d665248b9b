/*
 * Holds an overdraft limit request sent via Gson. Unlike the credit-limit request, it has only a
 * no-argument constructor. Its type is written by setOverdraftType and read through
 * OverdraftRequestHolder.
 */
package com.evnorix.nedbank.roa.ws.model.requests;

import com.google.gson.annotations.SerializedName;

import payment.model.Consentable;
import payment.model.Money;
import payment.model.OverdraftRequestHolder;
import payment.model.PhoneContact;

import java.math.BigDecimal;

public class OverdraftRequest implements Money, OverdraftRequestHolder, PhoneContact, Consentable {
    /**
     * Equal to the JSON key on newLimit; keep the two in step.
     */
    public static final String FIELD_NEW_LIMIT = "newLimit";
    @SerializedName("accountNumber")
    protected String accountNumber;
    @SerializedName("newLimit")
    private BigDecimal newLimit;
    @SerializedName("email")
    protected String email;
    @SerializedName("phone")
    protected String phoneNumber;
    @SerializedName("consent")
    private Boolean consent;
    @SerializedName("requestType")
    private String requestType;
    private transient String currencySymbol;

    public OverdraftRequest() {
    }

    @Override
    public String getCurrencySymbol() {
        return null;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public BigDecimal getAmount() {
        return newLimit;
    }

    @Override
    public Boolean getConsent() {
        return consent;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getOverdraftRequestType() {
        return requestType;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Stores into requestType, which is serialized under "requestType" and returned by
     * getOverdraftRequestType.
     */
    public void setOverdraftType(String requestType) {
        this.requestType = requestType;
    }
}
