/*
 * Holds the from and to descriptions and the target account for a transfer, on top of the
 * recurring transfer fields, with Gson mapping each by its key.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import payment.model.Description;
import payment.model.TargetAccounted;

public class TransferDetails extends RecurringTransfer implements TargetAccounted, Description {

    public static final String FIELD_DESCRIPTION_FROM = "descriptionFrom";
    public static final String FIELD_DESCRIPTION_TO = "description";

    @SerializedName("descriptionFrom")
    protected String descriptionFrom;
    /**
     * The JSON key for descriptionTo is description, which FIELD_DESCRIPTION_TO also holds.
     */
    @SerializedName("description")
    protected String descriptionTo;
    // TargetAccounted
    @SerializedName("toAccountNumber")
    protected String targetAccountNumber;

    public String getDescriptionFrom() {
        return this.descriptionFrom;
    }

    public String getDescriptionTo() {
        return this.descriptionTo;
    }

    /**
     * Backed by the field read from the toAccountNumber key, the same key BeneficiaryTransfer uses
     * for its destination account.
     */
    @Override
    public String getTargetAccountNumber() {
        return this.targetAccountNumber;
    }

    public void setDescriptionFrom(String descriptionFrom) {
        this.descriptionFrom = descriptionFrom;
    }

    public void setDescriptionTo(String descriptionTo) {
        this.descriptionTo = descriptionTo;
    }

    public void setTargetAccountNumber(String targetAccountNumber) {
        this.targetAccountNumber = targetAccountNumber;
    }
}
