/*
 * A transfer to a product beneficiary. It adds beneficiary and product codes, a description and
 * the beneficiary-side account number to the inherited transfer fields, with a copy constructor
 * for duplicating a request.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

public class ProductTransferRequest extends TransferRequest implements ProductBeneficiary {
    @SerializedName("beneficiaryCode")
    protected String beneficiaryCode;
    @SerializedName("productCode")
    protected String productCode;
    @SerializedName("description")
    protected String description;
    @SerializedName("accountNumber")
    protected String accountNumber;

    public ProductTransferRequest() {
    }

    @Override
    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }
    /**
     * The single description field serves as the payer's own description; it is sent under
     * "description".
     */
    @Override
    public String getDescriptionMe() {
        return description;
    }
    @Override
    public String getProductCode() {
        return productCode;
    }
    /**
     * Copies every field of this class plus the inherited source account, amount and currency
     * symbol. References are shared, not cloned, and other must be non-null.
     */
    public ProductTransferRequest(ProductTransferRequest other){
        beneficiaryCode = other.beneficiaryCode;
        productCode = other.productCode;
        description = other.description;
        accountNumber = other.accountNumber;
        sourceAccountNumber = other.sourceAccountNumber;
        amount = other.amount;
        currencySymbol = other.currencySymbol;
    }


    /** The beneficiary paid: for a bill, the bill's id. */
    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The account paid at the beneficiary: for a bill, its reference at the supplier. */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * This transfer carries no phone number or service provider code; both getters return null.
     */
    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public String getServiceProviderCode() {
        return null;
    }
}
