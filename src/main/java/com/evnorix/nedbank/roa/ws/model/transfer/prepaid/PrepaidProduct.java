/*
 * One prepaid product deserialized by Gson. Its code serves as the id and its name as the display
 * text. It also carries an amount range, a message, a custom-amount value and vouchers indexed by
 * string key. No setters exist, so every value comes from the JSON.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import app.collection.Identifiable;
import app.collection.IndexedCollection;

import java.math.BigDecimal;

public final class PrepaidProduct
        implements Identifiable<String>, LocalizedItem {

    // region Members
    @SerializedName("code") private String code;
    @SerializedName("name") private String name;
    /**
     * The amount bounds are BigDecimal, so money stays exact. Either bound is null when absent
     * from the JSON.
     */
    @SerializedName("minAmount") private BigDecimal minAmount;
    @SerializedName("maxAmount") private BigDecimal maxAmount;
    @SerializedName("message") private String message;
    @SerializedName("customAmount") private String customAmount;
    /**
     * Each voucher reports its description as its id.
     */
    @SerializedName("vouchers") private IndexedCollection<String, PrepaidVoucher> vouchers;
    // endregion

    // region Properties
    public final String getCustomAmount() {
        return customAmount;
    }

    public final BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public final String getMessage() {
        return message;
    }

    public final BigDecimal getMinAmount() {
        return minAmount;
    }

    public final String getName() {
        return name;
    }

    public final IndexedCollection<String, PrepaidVoucher> getVouchers() {
        return vouchers;
    }
    // endregion

    // region Methods

    @Override
    public final String getId() {
        // The product code is the identifier; there is no separate id field.
        return code;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return name;
    }
    // endregion
}
