/*
 * A transfer request that can repeat: it adds a start date, an end date and a repeat period to the
 * inherited amount, currency symbol and source account, and exposes them through DatedAmount and
 * RepeatingPayment. A flag that is never serialized records whether the repeat options are
 * visible.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import payment.model.DatedAmount;
import payment.model.RepeatingPayment;

public class RecurringTransfer extends TransferRequest implements DatedAmount, RepeatingPayment
{
    @SerializedName("date")
    protected ApiDate date;

    @SerializedName("repeatEndDate")
    protected ApiDate repeatEndDate;

    @SerializedName("repeatPeriod")
    protected RepeatingPayment.RepeatPeriod repeatPeriod;

    /**
     * Never read from or written to JSON; it starts as TRUE when the object is built with its
     * field initializers.
     */
    @DeserializationSkip
    @SerializationSkip
    private Boolean isRepeatVisible = Boolean.TRUE;

    @Override
    public BigDecimal getAmount()
    {
        return amount;
    }

    @Override
    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    @Override
    public ApiDate getDate()
    {
        return date;
    }

    @Override
    public RepeatingPayment.RepeatPeriod getRepeat()
    {
        return repeatPeriod;
    }

    @Override
    public ApiDate getRepeatEndDate()
    {
        return repeatEndDate;
    }

    /**
     * Returns the sourceAccountNumber field inherited from TransferRequest.
     */
    @Override
    public String getSourceAccountNumber()
    {
        return sourceAccountNumber;
    }

    /**
     * Only Boolean.TRUE counts as visible, so a null flag reads as hidden.
     */
    public boolean isRepeatVisible() {
        return Boolean.TRUE.equals(isRepeatVisible);
    }

    /**
     * Accepts null, which isRepeatVisible then reads as false.
     */
    public void setRepeatVisible(Boolean repeatVisible) {
        isRepeatVisible = repeatVisible;
    }

    public void setDate(ApiDate date) {
        this.date = date;
    }

    public void setRepeat(RepeatingPayment.RepeatPeriod repeatPeriod) {
        this.repeatPeriod = repeatPeriod;
    }

    public void setRepeatEndDate(ApiDate repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }
}
