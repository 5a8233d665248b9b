/*
 * Holds one transfer limit from JSON: its type, total and available amounts, whether it can be
 * edited, and whether it is unlimited.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class TransferLimit {

    /**
     * Amounts are BigDecimal, so Gson reads them without binary floating-point rounding.
     */
    @SerializedName("availableAmount") private BigDecimal availableAmount;
    @SerializedName("canEdit") private Boolean canEdit;
    @SerializedName("limitType") private TransferType limitType;
    @SerializedName("totalAmount") private BigDecimal totalAmount;
    @SerializedName("unlimited") private Boolean unlimited;

    /**
     * @return available amount
     */
    public final BigDecimal getAvailableAmount() {
        return availableAmount;
    }

    /**
     * @return can edit
     */
    public final Boolean getCanEdit() {
        return canEdit;
    }

    /**
     * @return limit type
     */
    public final TransferType getLimitType() {
        return limitType;
    }

    /**
     * @return total amount
     */
    public final BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * @return indication of whether the limit is unlimited
     */
    public final Boolean isUnlimited() {
        // Returns the boxed flag as read. It is null when the key is absent, so unboxing it
        // directly would throw.
        return unlimited;
    }
}
