/*
 * Holds one payment beneficiary read from JSON. It adds two flags used only on the device,
 * selected and favourite, plus helpers for search, display text and initials. Equality and hashing
 * use only the id, which lets lists find a beneficiary whatever its flags, for example in
 * BeneficiaryView.excludeSelected.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import android.text.TextUtils;

import app.collection.Identifiable;

import com.google.gson.annotations.SerializedName;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import payment.model.Named;

import java.util.Objects;

import app.model.Selectable;

public final class Beneficiary implements Identifiable<String>, LocalizedItem, Named, Selectable {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("institutionReference")
    protected String institutionReference;

    /**
     * A Boolean, so it can be null when the JSON has no "isInternational" key. isInternational
     * maps that case to false.
     */
    @SerializedName("isInternational")
    protected Boolean international;

    @SerializedName("institutionName")
    protected String institutionName;

    /**
     * Kept out of JSON in both directions, so it is set only through withSelected.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean selected = false;

    /**
     * Kept out of JSON in both directions. BeneficiaryView's constructor sets it on each entry of
     * the favourites list.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean favourite = false;

    /**
     * Compares in lowercase and matches a substring of the name or the institution reference. For
     * example, query "AB" matches the name "Abby". The query must not be null, since it is
     * lowercased first.
     */
    public final boolean matchesQuery(String query) {
        final String lq = query.toLowerCase();
        return (name != null && name.toLowerCase().contains(lq) ||
                institutionReference != null && institutionReference.toLowerCase().contains(lq));
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx) {
        return name != null ? name : "";
    }

    /**
     * Returns an empty string for a null or empty name, otherwise the name's first character as
     * typed.
     */
    public final String getFirstLetter() {
        return (TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
    }

    public final String getId() {
        return id;
    }

    /**
     * Splits on single spaces and skips the empty parts that repeated spaces leave. For example,
     * "jane  van dyk" gives "JVD". A null or empty name gives "".
     */
    public final String getInitials() {
        if (!TextUtils.isEmpty(name)) {
            String[] parts = name.split(" ");
            StringBuilder sb = new StringBuilder();
            for (final String part: parts) {
                if (!TextUtils.isEmpty(part)) {
                    sb.append(part.substring(0, 1));
                }
            }
            return sb.toString().toUpperCase();
        }
        return "";
    }

    public final String getInstitutionName() {
        return institutionName;
    }

    public final String getInstitutionReference() {
        return institutionReference;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final boolean isFavourite() {
        return favourite;
    }

    public final boolean isInternational() {
        return Boolean.TRUE.equals(international);
    }

    public final boolean isSelected() {
        return selected;
    }

    /** The same as {@link #isSelected()}: a bank-defined beneficiary, which the client cannot change. */
    public final boolean isReadOnly() {
        return selected;
    }

    /**
     * Changes this instance and returns it, so calls can be chained. Every list that holds the
     * same object sees the change.
     */
    public final Beneficiary withFavourite(boolean favourite) {
        this.favourite = favourite;
        return this;
    }

    public final Beneficiary withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Accepts only the exact Beneficiary class and compares ids alone, so the selected and
     * favourite flags do not affect equality.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o != null && Beneficiary.class == o.getClass()) {
            Beneficiary that = (Beneficiary) o;
            return id.equals(that.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }
}
