/*
 * Holds a tax office code and description from JSON and shows the description as its display text,
 * with no logo.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;
import app.model.LogoProvider;

import java.io.Serializable;

public final class TaxOffice implements Serializable, LogoProvider {

    @SerializedName("taxOfficeCode") private String officeCode;
    @SerializedName("taxOfficeDescription") private String officeDescription;

    /**
     * TaxReferenceData.getTaxOffice matches this code ignoring case.
     */
    public final String getOfficeCode() {
        return this.officeCode;
    }

    /**
     * @return office description
     */
    public final String getOfficeDescription() {
        return this.officeDescription;
    }

    @Override
    public final String getLogo() {
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return this.officeDescription;
    }
}
