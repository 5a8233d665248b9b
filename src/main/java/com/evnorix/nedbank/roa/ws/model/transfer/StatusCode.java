/*
 * A Gson-mapped status code with a title, a numeric code and an optional subcode; it can be
 * searched by the code's digits or by title, and is displayed as its full code passed through
 * MoneyFormatter.parenthesize, a space, then the title.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.analytics.MoneyFormatter;
import app.context.ActivityContext;
import app.resources3.LocalizedItem;

public final class StatusCode implements Serializable, LocalizedItem
{
    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private Integer code;

    @SerializedName("subcode")
    private Integer subcode;

    /**
     * Matches when the decimal form of the code contains the query or the lowercased title does;
     * for example "12" matches code 312 or any title containing "12".
     */
    public final boolean matchesQuery(String searchText)
    {
        String query = searchText.toLowerCase();
        return code != null && String.valueOf(code).toLowerCase().contains(query)
                || title != null && title.toLowerCase().contains(query);
    }

    public final Integer getCode()
    {
        return code;
    }

    /**
     * Joins code and subcode with a hyphen, for example 4 and 2 give "4-2", or just "4" without a
     * subcode; the code must be non-null.
     */
    public final String getFullCode()
    {
        return code.toString() + (subcode==null ? "" : "-"+subcode.toString());
    }

    public final Integer getSubcode()
    {
        return subcode;
    }

    public final String getTitle()
    {
        return title;
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx)
    {
        return MoneyFormatter.parenthesize(getFullCode()) + " " + title;
    }
}
