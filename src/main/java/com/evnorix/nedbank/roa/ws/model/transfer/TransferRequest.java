/*
 * Carries the fields of a transfer submission that Gson writes as JSON: amount, currency symbol,
 * source account, one-time PIN and verification id. The getters satisfy the SourceAccounted, Money
 * and OtpVerification interfaces, so shared payment code can read a request through them. Plain
 * setters fill the request before it is sent. The class is not final and its fields are protected,
 * so subclasses can add to the same JSON body.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import payment.model.Money;
import payment.model.OtpVerification;
import payment.model.SourceAccounted;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferRequest implements Serializable, SourceAccounted, Money, OtpVerification {

    @SerializedName("otp")
    protected String otp;

    @SerializedName("amount")
    protected BigDecimal amount;

    @SerializedName("currencySymbol")
    protected String currencySymbol;

    /**
     * The JSON name is fromAccountNumber, while the Java field and its accessors call it the
     * source account.
     */
    @SerializedName("fromAccountNumber")
    protected String sourceAccountNumber;

    @SerializedName("verificationId")
    protected String verificationId;

    @Override
    public void clearOtp() {
        // With the field null, Gson leaves "otp" out of the JSON by default.
        this.otp = null;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public String getOtp() {
        return otp;
    }

    @Override
    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    @Override
    public String getVerificationId() {
        return verificationId;
    }

    @Override
    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }


    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    /** The one-time PIN the user typed, sent with the verification id on submit. */
    public void setOtp(String otp) {
        this.otp = otp;
    }
}
