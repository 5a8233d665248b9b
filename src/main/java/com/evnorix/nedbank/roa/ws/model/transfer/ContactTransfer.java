/*
 * A transfer request sent to a phone contact, carrying the source account, the recipient name, the
 * mobile number and the payer's own description under fixed JSON keys. The public FIELD_ constants
 * are the same strings Gson uses as names, so other code can refer to the payload keys without
 * repeating them. The amount is written to the field inherited from TransferRequest.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import payment.model.PhoneContact;
import payment.model.SelfDescribed;

public class ContactTransfer extends TransferRequest implements PhoneContact, SelfDescribed
{
    /**
     * Changing any of these values changes the JSON key that is sent and read.
     */
    public static final String FIELD_ACC = "fromAccount";
    public static final String FIELD_MY_DESCRIPTION = "myDescription";
    public static final String FIELD_PHONE = "mobileNumber";
    public static final String FIELD_RECIPIENT_NAME = "customerName";

    /**
     * Serialized as fromAccount and returned by getSourceAccountNumber in this class.
     */
    @SerializedName(value = FIELD_ACC)
    protected String acc;

    @SerializedName(value = FIELD_RECIPIENT_NAME)
    protected String customerName;

    @SerializedName(value = FIELD_PHONE)
    protected String mobileNumber;

    @SerializedName(value = FIELD_MY_DESCRIPTION)
    protected String myDescription;

    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getDescriptionMe()
    {
        return myDescription;
    }

    @Override
    public String getPhoneNumber()
    {
        return mobileNumber;
    }

    @Override
    public String getSourceAccountNumber()
    {
        return acc;
    }

    /**
     * Writes the amount field inherited from TransferRequest, the same field the other transfer
     * types read.
     */
    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * Stored in myDescription, which is sent under that key and read back by getDescriptionMe.
     */
    public void setDescriptionMe(String descriptionMe)
    {
        myDescription = descriptionMe;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        mobileNumber = phoneNumber;
    }

    /**
     * Writes only acc, the value this class returns as its source account and sends as
     * fromAccount.
     */
    public void setSourceAccountNumber(String s)
    {
        acc=s;
    }

}
