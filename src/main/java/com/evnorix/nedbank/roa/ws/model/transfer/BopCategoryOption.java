/*
 * A Gson-mapped option holding a title and a nested BOP category list; it is searched by title and
 * displayed as its raw title.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import app.context.ActivityContext;

public final class BopCategoryOption implements TitledOption
{
    @SerializedName("title")
    private String title;

    @SerializedName("bopCategory")
    private BopCategoryList bopCategory;

    /**
     * Case-insensitive substring match using the root locale on both sides; a null title never
     * matches, and the query must be non-null because it is lowercased first.
     */
    public final boolean matchesQuery(String query){
        query = query.toLowerCase(Locale.ROOT);
        return title != null && title.toLowerCase(Locale.ROOT).contains(query);
    }

    /**
     * Creates and keeps an empty list when the JSON had no bopCategory, so callers never get null.
     */
    public final BopCategoryList getBopCategory() {
        if(bopCategory==null)
            bopCategory=new BopCategoryList();
        return bopCategory;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx) {
        return title;
    }
}
