/*
 * Wraps one investment type string as a list item that localizes itself and has no logo.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import app.model.LogoProvider;

public final class InvestmentTypeOption implements LocalizedItem, LogoProvider {
    private final String type;

    public InvestmentTypeOption(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final String getLogo() {
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // Uses the raw type as the key under open_investment.list.item, so the type text must
        // match a resource key.
        return context.withSession(null).withPath("open_investment.list.item").session.getString(type);
    }

    @Override
    public final String toString() {
        // Returns the raw type rather than the localized label.
        return type;
    }
}
