/*
 * A transfer request sent to a receiver's phone. It adds the receiver phone and a description to
 * the amount, currency, status and expiry fields of TransferRequest. getPhoneNumber returns
 * receiverPhone, so code using PhoneContact reads the receiver's number.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

import com.google.gson.annotations.SerializedName;

import payment.model.Description;
import payment.model.PhoneContact;

public final class ReceiverPhoneRequest
        extends TransferRequest
        implements Description, PhoneContact {

    // region Constants
    public static final String FIELD_RECEIVER_PHONE = "receiverPhone",
            FIELD_DESCRIPTION = "description";
    // endregion

    // region Members
    @SerializedName(FIELD_RECEIVER_PHONE) private String receiverPhone;
    @SerializedName(FIELD_DESCRIPTION) private String description;
    // endregion

    // region Properties
    @Override
    public String getPhoneNumber() {
        return receiverPhone;
    }

    public final String getDescription() {
        return description;
    }
    // endregion
}
