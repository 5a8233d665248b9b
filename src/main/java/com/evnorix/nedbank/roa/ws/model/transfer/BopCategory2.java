/*
 * Models a category option with a title and a list of subcategories, read by Gson from the title
 * and bopCategory keys. It supports text search on the title. It also reports whether any
 * subcategory applies to business or to individual recipients.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class BopCategory2 implements TitledOption {

    @SerializedName("title")
    private String title;
    @SerializedName("bopCategory")
    private BopSubcategoryList bopCategory;

    /**
     * Case-insensitive substring match on the title in the root locale. A null title never
     * matches. A null query throws, because it is lower-cased first.
     */
    public final boolean matchesQuery(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return this.title != null && this.title.toLowerCase(Locale.ROOT).contains(q);
    }

    /**
     * Creates and stores an empty list on first call when the JSON had no subcategories, so the
     * has-methods and callers never see null.
     */
    public final BopSubcategoryList getBopCategory() {
        if (this.bopCategory == null) {
            this.bopCategory = new BopSubcategoryList();
        }
        return this.bopCategory;
    }

    public final boolean hasBusinessSubcategory() {
        for (BopSubcategory item : getBopCategory()) {
            if (item.isBusiness()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasIndividualSubcategory() {
        for (BopSubcategory item : getBopCategory()) {
            if (item.isIndividual()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return this.title;
    }
}
