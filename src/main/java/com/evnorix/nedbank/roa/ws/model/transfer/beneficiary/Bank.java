/*
 * Represents one bank read by Gson, with its code, its name and its list of branches. It offers a
 * case-insensitive name search and a display string. The setters return the same instance, so
 * calls can be chained.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import java.io.Serializable;

public final class Bank implements Serializable, LocalizedItem {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("branches")
    private BranchList branches;

    public final boolean matchesName(String query) {
        // The query is lowered as well as the name, so "absa" matches "ABSA BANK". A null query
        // throws NullPointerException, and a null name never matches.
        query = query.toLowerCase();
        return name != null && name.toLowerCase().contains(query);
    }

    public final BranchList getBranches() {
        return branches;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final Bank setCode(String code) {
        this.code = code;
        return this;
    }

    public final Bank setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // The context is not used. The display text is the raw name, which may be null.
        return name;
    }

    @Override
    public final String toString() {
        return "Bank{" +
                "name='" + name + '\'' +
                '}';
    }

}
