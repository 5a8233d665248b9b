/*
 * Represents a saved payment recipient read by Gson: id, name, destination account, branch code
 * and two optional flags. It can be searched by name or by account number. It gives the same id
 * both as a Long and, for Identifiable, as an Object.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import payment.model.Named;

import app.collection.Identifiable;

public final class Beneficiary implements Identifiable, LocalizedItem, Named {

    @SerializedName("id")
    protected Long id;

    @SerializedName("name")
    protected String name;

    @SerializedName("toAccountNumber")
    protected String toAccountNumber;

    @SerializedName("toBrancheCode")
    protected String toBrancheCode;

    @SerializedName("narationValidation")
    protected Boolean narationValidation;

    @SerializedName("instantPay")
    protected Boolean instantPay;

    public final boolean matchesQuery(String query) {
        query = query.toLowerCase();
        // This is a case-insensitive substring test on either field, so "1234" finds a beneficiary
        // whose account number contains those digits. A null query throws NullPointerException.
        return (name != null && name.toLowerCase().contains(query))
                || (toAccountNumber != null && toAccountNumber.toLowerCase().contains(query));
    }

    public final Long getBeneficiaryId() {
        return id;
    }

    public final boolean isInstantPay() {
        // A missing or null flag reads as false.
        return Boolean.TRUE.equals(instantPay);
    }

    public final Boolean getNarationValidation() {
        // Unlike isInstantPay, this returns the raw Boolean, which is null when the field was
        // absent.
        return narationValidation;
    }

    public final String getBranchCode() {
        return toBrancheCode;
    }

    public final String getAccountNumber() {
        return toAccountNumber;
    }

    @Override
    public final Object getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return name;
    }

}
