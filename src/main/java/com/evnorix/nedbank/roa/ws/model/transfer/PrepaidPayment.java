package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import payment.model.PhoneContact;
import payment.model.SelfDescribed;

/**
 * A prepaid purchase as it is sent: from the client's account, the provider's product (and the
 * denomination chosen, or an own amount), for a mobile number (airtime or data) or a meter
 * (electricity, water), with the text for the client's own statement.
 */
public class PrepaidPayment extends TransferRequest implements PhoneContact, SelfDescribed {

    /**
     * The JSON names are fixed by SerializedName, so renaming the Java fields does not change what
     * is sent.
     */
    @SerializedName("serviceProviderCode")
    protected String serviceProviderCode;

    @SerializedName("productCode")
    protected String productCode;

    /** The code of the denomination bought; null for an own amount. */
    @SerializedName("denominationCode")
    protected String denominationCode;

    /**
     * Sent as "mobileNumber", but read and written through the PhoneContact phone number
     * accessors.
     */
    @SerializedName("mobileNumber")
    protected String mobileNumber;

    /** The id of the client's saved meter, for electricity and water. */
    @SerializedName("meterId")
    protected String meterId;

    /**
     * Sent as "customerDescription".
     */
    @SerializedName("customerDescription")
    protected String descriptionMe;

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDenominationCode() {
        return denominationCode;
    }

    public void setDenominationCode(String denominationCode) {
        this.denominationCode = denominationCode;
    }

    /**
     * The PhoneContact phone number is this mobile number.
     */
    @Override
    public String getPhoneNumber() {
        return mobileNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mobileNumber = phoneNumber;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    /**
     * The SelfDescribed description is the customer description.
     */
    @Override
    public String getDescriptionMe() {
        return descriptionMe;
    }

    public void setDescriptionMe(String descriptionMe) {
        this.descriptionMe = descriptionMe;
    }
}
