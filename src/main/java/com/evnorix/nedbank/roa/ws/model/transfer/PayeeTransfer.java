/*
 * A transfer request to a product beneficiary, carrying the source account, a beneficiary code, a
 * description, a mobile number, a product code and a service provider code under their JSON names.
 * It exposes these through ProductBeneficiary and reads the amount from the field inherited from
 * TransferRequest.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PayeeTransfer extends TransferRequest implements ProductBeneficiary
{
    @SerializedName("accountNumber")
    protected String accountNumber;

    @SerializedName("beneficiaryCode")
    protected String beneficiaryCode;

    @SerializedName("description")
    protected String description;

    @SerializedName("mobileNumber")
    protected String mobileNumber;

    @SerializedName("productCode")
    protected String productCode;

    @SerializedName("serviceProviderCode")
    protected String serviceProviderCode;

    /**
     * Clears only the beneficiary code; under Gson's default settings a null field is left out of
     * the JSON.
     */
    public void clearMeter()
    {
        beneficiaryCode = null;
    }

    /**
     * Clears the provider code and the number together, so neither is sent without the other.
     */
    public void clearPhone()
    {
        serviceProviderCode = null;
        mobileNumber = null;
    }

    @Override
    public BigDecimal getAmount()
    {
        return amount;
    }

    @Override
    public String getBeneficiaryCode()
    {
        return beneficiaryCode;
    }

    /**
     * Always null: this request reports no currency symbol of its own.
     */
    @Override
    public String getCurrencySymbol()
    {
        return null;
    }

    @Override
    public String getDescriptionMe()
    {
        return description;
    }

    @Override
    public String getPhoneNumber()
    {
        return mobileNumber;
    }

    @Override
    public String getProductCode()
    {
        return productCode;
    }

    @Override
    public String getServiceProviderCode()
    {
        return serviceProviderCode;
    }

    /**
     * Reads accountNumber, this request's own JSON field, not the inherited sourceAccountNumber
     * that RecurringTransfer returns.
     */
    @Override
    public String getSourceAccountNumber()
    {
        return accountNumber;
    }
}
