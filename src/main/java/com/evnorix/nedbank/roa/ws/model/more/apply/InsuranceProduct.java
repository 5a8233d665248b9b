/*
 * Enumerates the insurance products available for application, each with a lowercase id, a
 * localized label and no logo.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import java.util.Locale;

import app.context.ActivityContext;

import app.model.LogoProvider;

import app.collection.Identifiable;

public enum  InsuranceProduct implements LogoProvider, Identifiable<String> {
    LIFE_ASSURANCE,
    FUNERAL_PLAN,
    RETIREMENT_PLANNING,
    SHORT_TERM_INSURANCE,
    INVESTMENT_PLANNING,
    ESTATE_PLANNING,
    BUSINESS_ASSURANCE;

    /**
     * Requires an exact match against the lowercase constant name, so "funeral_plan" returns
     * FUNERAL_PLAN, while "FUNERAL_PLAN" or null returns null.
     */
    public static InsuranceProduct getByName(String name) {
        for (InsuranceProduct product : InsuranceProduct.values()) {
            if (product.name().toLowerCase(Locale.ROOT).equals(name))
                return product;
        }
        return null;
    }

    @Override
    public final String getId() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final String getLogo() {
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // Reads the label under the insurance.product_required path, using the lowercase name
        // (such as life_assurance) as the key.
        return context.withSession(null).withPath("insurance.product_required").session.getString(name().toLowerCase(Locale.ROOT));
    }
}
