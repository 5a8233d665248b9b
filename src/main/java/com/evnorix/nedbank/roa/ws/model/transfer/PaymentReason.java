/*
 * Pairs a payment reason category and subcategory as strings under the JSON keys "category" and
 * "subCategory". It is Serializable and offers no setters, so in code both values are fixed at
 * construction.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentReason implements Serializable {

    @SerializedName("category")
    private String category;
    @SerializedName("subCategory")
    private String subCategory;

    public PaymentReason(String category, String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }

    public final String getCategory() {
        return category;
    }

    public final String getSubCategory() {
        return subCategory;
    }
}
