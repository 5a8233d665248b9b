/*
 * Holds a tax payment period's code and name from JSON. The name serves as its display text and
 * description, and it has no logo.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;
import app.model.LogoProvider;

import java.io.Serializable;

public final class TaxPaymentPeriod implements Serializable, LogoProvider {

    @SerializedName("name") private String name;
    @SerializedName("code") private String code;

    /**
     * @return code
     */
    public final String getCode() {
        return code;
    }

    /**
     * @return name
     */
    public final String getName() {
        return name;
    }

    /** The same as {@link #getName()}. */
    public final String getDescription() {
        return name;
    }

    @Override
    public final String getLogo() {
        // Always null for periods.
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // Ignores the context; the name is shown unchanged.
        return this.name;
    }
}
