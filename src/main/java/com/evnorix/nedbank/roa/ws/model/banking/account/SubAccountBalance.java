/*
 * Holds one sub-account's available balance and number as read from JSON. It lets a sub-account
 * appear in lists that need a display string and a logo.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import java.io.Serializable;
import java.math.BigDecimal;

import app.model.LogoProvider;

public final class SubAccountBalance implements Serializable, LocalizedItem, LogoProvider {

    @SerializedName("availableBalance")
    private BigDecimal availableBalance;

    @SerializedName("subAccountNumber")
    private String subAccountNumber;

    public final BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public final String getSubAccountNumber() {
        return subAccountNumber;
    }

    /**
     * Always null: a sub-account carries no logo of its own.
     */
    @Override
    public final String getLogo() {
        return null;
    }

    /**
     * Ignores the context and shows the raw sub-account number, so lists label each entry by its
     * number, or by null if the JSON had none.
     */
    @Override
    public final String toLocalizedString(ActivityContext activityContext) {
        return subAccountNumber;
    }
}
