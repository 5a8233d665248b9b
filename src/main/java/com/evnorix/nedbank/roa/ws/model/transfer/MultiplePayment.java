/*
 * A batch transfer request: one source account and one date for a list of payment items, sent as
 * JSON. Next to that data it holds observable state that is never serialized: a sum, a currency
 * symbol, an updated flag and a counter that hands out item ids. The skip annotations keep these
 * fields out of reading and of writing JSON, so each instance starts them fresh.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import app.observable.PersistentValue;
import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import payment.model.DatedAmount;

public class MultiplePayment extends TransferRequest implements DatedAmount
{
    /**
     * Public JSON key for the batch's source account.
     */
    public static final String FIELD_SOURCE_ACCOUNT = "accountFrom";

    @SerializedName(value = "date")
    protected ApiDate date;

    @SerializedName(value = "payments")
    protected MultiplePaymentList payments;

    @SerializedName(value = FIELD_SOURCE_ACCOUNT)
    protected String sourceAccountNumber;

    /**
     * Observable holders for the batch total and its currency symbol; this class only hands them
     * out and never computes their values.
     */
    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<BigDecimal> sumValue = new PersistentValue<>();

    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<String> currencySymbolValue = new PersistentValue<>();

    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<Boolean> paymentUpdated = new PersistentValue<>();

    /**
     * Counter behind getNewUniqueId; because it is not read from JSON, a deserialized batch starts
     * numbering again from zero.
     */
    @DeserializationSkip
    @SerializationSkip
    private int maxUniqueId = 0;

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

    public PersistentValue<String> getCurrencySymbolValue()
    {
        return currencySymbolValue;
    }

    @Override
    public ApiDate getDate()
    {
        return date;
    }

    /**
     * Post-increment: returns the current value, then advances it, so the first call gives 0 and
     * the next gives 1.
     */
    public int getNewUniqueId(){
        return maxUniqueId++;
    }

    public PersistentValue<Boolean> getPaymentUpdated()
    {
        return paymentUpdated;
    }

    /**
     * Creates an empty list on first access, so items can be added before any payload has set one.
     */
    public MultiplePaymentList getPayments()
    {
        if(payments == null)
            payments = new MultiplePaymentList();

        return payments;
    }

    @Override
    public String getSourceAccountNumber()
    {
        return sourceAccountNumber;
    }

    public PersistentValue<BigDecimal> getSumValue()
    {
        return sumValue;
    }

    public void setDate(ApiDate date)
    {
        this.date = date;
    }

    /** The account paid from, sent both as the batch's "accountFrom" and as the transfer's own field. */
    @Override
    public void setSourceAccountNumber(String sourceAccountNumber)
    {
        super.setSourceAccountNumber(sourceAccountNumber);
        this.sourceAccountNumber = sourceAccountNumber;
    }
}
