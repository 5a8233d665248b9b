/*
 * Represents one bank branch read by Gson, with a code, a name and a flag. It offers a search over
 * name and code and a display string. The setters return this, so calls can be chained.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

import app.analytics.MoneyFormatter;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import java.io.Serializable;

public final class Branch implements Serializable, LocalizedItem {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("isNedbank")
    private Boolean isNedbank;

    public final boolean matchesQuery(String query) {
        query = query.toLowerCase();
        // A lowercased substring match on either field is enough, so "051" finds a branch by its
        // code even when its name lacks those digits. A null query throws NullPointerException.
        return (name != null && name.toLowerCase().contains(query))
                || (code != null && code.toLowerCase().contains(query));
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final boolean isNedbank() {
        // A missing or null flag reads as false.
        return Boolean.TRUE.equals(isNedbank);
    }

    public final Branch setCode(String code) {
        this.code = code;
        return this;
    }

    public final Branch setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // The code goes through MoneyFormatter.parenthesize and is added after a space. A null
        // name shows up as the text "null".
        return name + " " + MoneyFormatter.parenthesize(code);
    }

}
