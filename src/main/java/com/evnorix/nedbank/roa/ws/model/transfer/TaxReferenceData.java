/*
 * Holds the reference lists for tax payments as read from JSON: attributes, offices, payment
 * periods and tax types. Each list getter replaces a missing list with an empty one and stores it,
 * so callers never get null. Each lookup method scans its list for the first entry whose key
 * matches ignoring case.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxReferenceData implements Serializable {

    @SerializedName("taxAttributes")
    private List<TaxAttribute> taxAttributes;
    @SerializedName("taxOffices")
    private List<TaxOffice> taxOffices;
    @SerializedName("taxPaymentPeriods")
    private List<TaxPaymentPeriod> taxPaymentPeriods;
    @SerializedName("taxTypes")
    private List<TaxType> taxTypes;

    /**
     * Returns the first attribute whose name equals the given name ignoring case. Returns null
     * when name is null or nothing matches; for example, "tin" finds an attribute named TIN.
     */
    public TaxAttribute getTaxAttribute(String name) {
        if (name == null) {
            return null;
        }
        for (TaxAttribute a : getTaxAttributes()) {
            if (name.equalsIgnoreCase(a.getName())) {
                return a;
            }
        }
        return null;
    }

    /**
     * @return attributes
     */
    public List<TaxAttribute> getTaxAttributes() {
        // Because the created list is stored, additions made through the returned list are kept.
        if (this.taxAttributes == null) {
            this.taxAttributes = new ArrayList<>();
        }
        return this.taxAttributes;
    }

    /**
     * Same scan over offices by office code. An entry with a null code never matches.
     */
    public TaxOffice getTaxOffice(String officeCode) {
        if (officeCode == null) {
            return null;
        }
        for (TaxOffice o : getTaxOffices()) {
            if (officeCode.equalsIgnoreCase(o.getOfficeCode())) {
                return o;
            }
        }
        return null;
    }

    /**
     * @return offices
     */
    public List<TaxOffice> getTaxOffices() {
        if (this.taxOffices == null) {
            this.taxOffices = new ArrayList<>();
        }
        return this.taxOffices;
    }

    /**
     * @return periods
     */
    public List<TaxPaymentPeriod> getTaxPaymentPeriods() {
        if (this.taxPaymentPeriods == null) {
            this.taxPaymentPeriods = new ArrayList<>();
        }
        return this.taxPaymentPeriods;
    }

    /**
     * Same scan over tax types by tax code. When codes repeat, only the first match is ever
     * returned.
     */
    public TaxType getTaxType(String taxCode) {
        if (taxCode == null) {
            return null;
        }
        for (TaxType t : getTaxTypes()) {
            if (taxCode.equalsIgnoreCase(t.getTaxCode())) {
                return t;
            }
        }
        return null;
    }

    /**
     * @return types
     */
    public List<TaxType> getTaxTypes() {
        if (this.taxTypes == null) {
            this.taxTypes = new ArrayList<>();
        }
        return this.taxTypes;
    }
}
