/*
 * Carries a credit-limit change for one account as a Gson-mapped body. The constructor fixes the
 * account id, number, phone and email, and the request type is set afterwards; the new limit and
 * consent are read back through the Money and Consentable views. The phone is sent under the JSON
 * key "phone".
 */
package com.evnorix.nedbank.roa.ws.model.requests;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

import payment.model.Consentable;
import payment.model.Money;
import payment.model.PhoneContact;

import java.math.BigDecimal;

public class CreditLimitRequest extends IdentifiedModel implements Money, PhoneContact, Consentable {
    /**
     * Matches the JSON key on newLimit, so the constant and the annotation must change together.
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

    /**
     * accountId goes to the superclass and has no field here.
     */
    public CreditLimitRequest(String accountId, String accountNumber, String phoneNumber, String email) {
        super(accountId);
        this.accountNumber = accountNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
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
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
