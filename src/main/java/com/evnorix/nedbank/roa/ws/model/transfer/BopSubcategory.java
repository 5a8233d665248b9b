/*
 * Models a subcategory option with a code, a title and a group, read by Gson from the code,
 * bopSubcategory and title keys. Its display name joins the code, the group's code and the title.
 * Search uses that display name, and the recipient-type checks come from the group.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class BopSubcategory implements TitledOption {

    @SerializedName("code") private String code;
    /**
     * The JSON key bopSubcategory maps to this group field.
     */
    @SerializedName("bopSubcategory") private BopCategory3 bopGroup;
    @SerializedName("title") private String title;

    /**
     * Matches the query case-insensitively against the display name, so the codes are searchable
     * as well as the title.
     */
    public final boolean matchesQuery(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return this.getDisplayName().toLowerCase(Locale.ROOT).contains(q);
    }

    public final BopCategory3 getBopGroup() {
        return bopGroup;
    }

    /**
     * @return code
     */
    public final String getCode() {
        return code;
    }

    /**
     * Builds "code-groupCode: title", using an empty group code when there is no group. For
     * example, code 10, group code 2 and title Gift give "10-2: Gift".
     */
    public final String getDisplayName() {
        String categoryCode = this.bopGroup != null ? this.bopGroup.getCode() : "";
        return this.code.concat("-").concat(categoryCode).concat(": ").concat(this.title);
    }

    /**
     * False when there is no group; isIndividual behaves the same way.
     */
    public final boolean isBusiness() {
        return this.bopGroup != null && this.bopGroup.isForBusinessRecipient();
    }

    public final boolean isIndividual() {
        return this.bopGroup != null && this.bopGroup.isForIndividualRecipient();
    }

    /** The same as {@link #getTitle()}: the reason as the client reads it. */
    public final String getDescription() {
        return title;
    }

    /**
     * @return subcategory title
     */
    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return this.getDisplayName();
    }
}
