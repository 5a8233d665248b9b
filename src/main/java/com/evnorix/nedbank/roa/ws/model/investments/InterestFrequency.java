/*
 * Enumerates interest payment frequencies, each with a number and a display name, and serves them
 * as identifiable, localized list items.
 */
package com.evnorix.nedbank.roa.ws.model.investments;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import app.collection.Identifiable;

import java.util.Locale;

public enum InterestFrequency implements LocalizedItem, Identifiable<String> {
    /**
     * UPON_EXPIRY carries -1, while the others carry positive values.
     */
    MONTHLY(1, "monthly"), QUATERLY(3, "quarterly"), HALF_ANNUALLY(6, "half annually"), ANNUALLY(12, "annually"), UPON_EXPIRY(-1, "upon expiry");
    private Integer value;
    private String name;

    private InterestFrequency(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Returns the descriptive name, such as "half annually", not the constant's name().
     */
    public final String getName() {
        return name;
    }

    public final Integer getValue() {
        return value;
    }

    @Override
    public final String getId() {
        // Built from the constant name, so HALF_ANNUALLY yields "half_annually".
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // Builds the resource key from the lowercase constant name, so MONTHLY reads
        // investment_calculator.interest_frequency.monthly.
        return context.withSession(null).session.getString("investment_calculator.interest_frequency." + name().toLowerCase(Locale.ROOT));
    }
}
