/*
 * Payload of a payment request: amount, currency, phone number, description and target account,
 * each written by Gson under the key in its annotation. It has plain getters and setters and no
 * validation, so any field left unset is null and is sent as such.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

import com.google.gson.annotations.SerializedName;

import payment.model.Description;
import payment.model.Money;
import payment.model.PhoneContact;
import payment.model.TargetAccounted;

import java.math.BigDecimal;

@SuppressWarnings("WeakerAccess")
public class PaymentRequest
        implements Money, PhoneContact, Description, TargetAccounted {
    // region Constants
    public static final String FIELD_DESCRIPTION = "description";
    // endregion

    // region Members
    @SerializedName("currencyCode") private String currencySymbol;
    @SerializedName("amount") private BigDecimal amount;
    @SerializedName("phoneNumber") private String phoneNumber;
    /**
     * Uses the same key as FIELD_DESCRIPTION.
     */
    @SerializedName("description") private String description;
    /**
     * Protected, so subclasses can fill it directly; it serializes as toAccountNumber.
     */
    @SerializedName("toAccountNumber") protected String targetAccountNumber;
    // endregion

    // region Properties
    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Returns the value stored under the JSON key currencyCode, since the field name and the key
     * differ.
     */
    @Override
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getTargetAccountNumber() {
        return targetAccountNumber;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTargetAccountNumber(String targetAccountNumber) {
        this.targetAccountNumber = targetAccountNumber;
    }
    // endregion
}
