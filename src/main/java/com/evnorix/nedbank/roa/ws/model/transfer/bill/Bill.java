/*
 * Holds one bill payee as Gson reads it from or writes it to JSON, with the JSON keys exposed as
 * constants so other code can name the same properties. A bill is built empty, with an id, or as a
 * copy of another bill through setValues. A list searches bills through containsQuery.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.bill;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

import app.context.ActivityContext;

import app.model.LogoProvider;

public class Bill extends IdentifiedModel implements LogoProvider {

    /**
     * These are the keys used in the annotations below, so changing one also renames the
     * serialized property.
     */
    public static final String FIELD_EXTERNAL_REFERENCE = "externalReference",
            FIELD_NAME = "name",
            FIELD_SERVICE_PROVIDER_CODE = "serviceProviderCode";

    @SerializedName("id") protected String id;
    @SerializedName(FIELD_EXTERNAL_REFERENCE) private String externalReference;
    @SerializedName(FIELD_NAME) private String name;
    @SerializedName(FIELD_SERVICE_PROVIDER_CODE) private String serviceProviderCode;
    @SerializedName("serviceProviderName") private String serviceProviderName;

    public Bill() {
        super(null);
    }

    public Bill(String id) {
        super(id);
    }

    /**
     * Copies the five fields of the given bill through setValues, which calls its getters, so the
     * argument must not be null.
     */
    public Bill(Bill bill) {
        super(null);
        this.setValues(bill);
    }

    @Override
    public String toLocalizedString(ActivityContext activity) {
        return name;
    }

    /**
     * Case-insensitive match on the name or the external reference. Null fields are skipped, and a
     * null query throws. For example, the query "ELEC" matches a bill named "City Electricity".
     */
    public boolean containsQuery(String query) {
        query = query.toLowerCase();
        return (name != null && name.toLowerCase().contains(query))
                || (externalReference != null && externalReference.toLowerCase().contains(query));
    }

    public String getExternalReference() {
        return externalReference;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    /** The supplier of the bill, by its code and name. */
    public void setServiceProvider(String code, String name) {
        this.serviceProviderCode = code;
        this.serviceProviderName = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValues(Bill bill) {
        this.id = bill.getId();
        this.name = bill.getName();
        this.externalReference = bill.getExternalReference();
        this.serviceProviderCode = bill.getServiceProviderCode();
        this.serviceProviderName = bill.getServiceProviderName();
    }
}
