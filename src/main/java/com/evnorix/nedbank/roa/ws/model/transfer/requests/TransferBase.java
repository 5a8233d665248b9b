/*
 * Base data of a transfer: request id, currency, amount, notification contacts and source account,
 * serialized by Gson under the annotated keys. requestId, amount and sourceAccountNumber are
 * protected, so subclasses can write them directly as well as through the setters.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

import com.google.gson.annotations.SerializedName;

import payment.model.Money;
import payment.model.NotificationContacts;
import payment.model.SourceAccounted;

import java.math.BigDecimal;

public class TransferBase
        implements Money, NotificationContacts, SourceAccounted {

    // region Members
    @SerializedName("requestId") protected String requestId;
    /**
     * Held as currencySymbol but read and written under the JSON key currencyCode.
     */
    @SerializedName("currencyCode") private String currencySymbol;
    @SerializedName("amount") protected BigDecimal amount;
    /**
     * The notification email and phone are private with no setters, so in the shown code only
     * deserialization fills them.
     */
    @SerializedName("notificationEmail") private String notificationEmail;
    @SerializedName("notificationPhone") private String notificationPhone;
    @SerializedName("fromAccountNumber") protected String sourceAccountNumber;
    // endregion

    // region Properties
    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }
    // endregion
}
