/*
 * A transfer request seen from the requester's side, adding the requester's name and description
 * to the shared fields of TransferRequest. Both fields have no setters, so they come only from
 * JSON.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

import com.google.gson.annotations.SerializedName;

import payment.model.Description;

public final class RequesterRequest
        extends TransferRequest implements Description {

    // region Constants
    public static final String FIELD_REQUESTER_DESCRIPTION = "requesterDescription";
    // endregion

    // region Members
    @SerializedName("requesterName") private String requesterName;
    @SerializedName(FIELD_REQUESTER_DESCRIPTION) private String requesterDescription;
    // endregion

    // region Properties
    public final String getRequesterDescription() {
        return requesterDescription;
    }

    public final String getRequesterName() {
        return requesterName;
    }
    // endregion
}
