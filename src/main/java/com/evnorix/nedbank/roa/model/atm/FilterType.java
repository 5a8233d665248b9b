/*
 * Location types read from stored locations and old filters. ATM and BRANCH choose the marker
 * icons in refreshMarkers, and ALL means both.
 */
package com.evnorix.nedbank.roa.model.atm;

import app.context.ActivityContext;
import app.model.LogoProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Item type filter.
 */
public enum FilterType implements LogoProvider {
    /**
     * ATMs and branches.
     */
    ALL,

    /**
     * ATMs.
     */
    ATM,

    /**
     * Branches.
     */
    BRANCH;

    public static List<FilterType> getValues() {
        return Arrays.asList(FilterType.values());
    }


    @Override
    public final String toLocalizedString(ActivityContext ctx) {
        // Builds the string key from the lowercased name, e.g. BRANCH gives
        // "poi.filter.option_branch".
        return ctx.withSession(null).session.getString("poi.filter.option_" + name().toLowerCase());
    }

    @Override
    public final String getLogo() {
        // Every branch returns null, so no type has a logo.
        switch (this) {
            case ALL:
                return null;
            case ATM:
                return null;
            case BRANCH:
                return null;

            default:
                return null;
        }
    }
}
