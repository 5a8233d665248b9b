/*
 * Orders named items by their localized names, ignoring case, and uses the screen's context at
 * each comparison; for example "apple" sorts before "Banana", and names that differ only in case
 * compare as equal.
 */
package com.evnorix.nedbank.roa.controllers;

import java.util.Comparator;

import app.context.ActivityContext;
import items.NamedItem;

public final class LocalizedNameComparator implements Comparator<NamedItem> {
    public final BaseScreenController.Screen screen;

    public LocalizedNameComparator(BaseScreenController.Screen screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(NamedItem lhs, NamedItem rhs) {
        ActivityContext context = this.screen.context;
        return lhs.toLocalizedString(context).compareToIgnoreCase(rhs.toLocalizedString(context));
    }
}
