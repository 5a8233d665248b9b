/*
 * Represents a BOP category from JSON (code, title, nested subcategories) with a case-insensitive
 * title search.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import app.context.ActivityContext;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public final class BopCategory implements TitledOption {
    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("bopSubcategory")
    private BopCategoryList bopSubcategory;

    public final boolean matchesQuery(String query) {
        // Both sides are lowercased with Locale.ROOT. A null query throws, and an empty one
        // matches every entry with a title.
        query = query.toLowerCase(Locale.ROOT);
        return title != null && title.toLowerCase(Locale.ROOT).contains(query);
    }

    public final BopCategoryList getBopSubcategory() {
        // Created lazily and kept, so callers never get null and items added to the returned list
        // stay.
        if (bopSubcategory == null) {
            bopSubcategory = new BopCategoryList();
        }

        return bopSubcategory;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return title;
    }
}
