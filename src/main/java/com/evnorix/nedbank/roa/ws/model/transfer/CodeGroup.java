/*
 * A serializable, Gson-mapped group of status codes under a title; the group is matched by that
 * title and displayed as it.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

public final class CodeGroup implements Serializable, LocalizedItem
{
    @SerializedName("title")
    private String title;

    @SerializedName("codes")
    private StatusCodeList codes;

    public final boolean matchesQuery(String searchText)
    {
        // Lowercases with the default locale, not the root locale that BopCategoryOption uses; a
        // group without a title never matches.
        String query = searchText.toLowerCase();
        return title != null && title.toLowerCase().contains(query);
    }

    /**
     * Creates and keeps an empty list when the payload had no codes, so code that filters over
     * them never sees null.
     */
    public final StatusCodeList getCodes() {
        if (codes==null)
            codes = new StatusCodeList();
        return codes;
    }

    public final String getTitle()
    {
        return title;
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx)
    {
        return title;
    }
}
