/*
 * Holds a contact request mapped to JSON by Gson: how and when to reach the applicant, which
 * product they want, and their email and phone.
 */
package com.evnorix.nedbank.roa.ws.model.more.apply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationContact implements Serializable {
    /**
     * The FIELD_ constants are the JSON keys used by the matching annotations. They are public so
     * other code can name those keys.
     */
    public static final String FIELD_CONTACT_METHOD = "contactMethod";

    public static final String FIELD_CONTACT_TIME = "contactTime";

    public static final String FIELD_PRODUCT_REQUIRED = "productRequired";

    @SerializedName(FIELD_CONTACT_METHOD)
    private String contactMethod;

    @SerializedName(FIELD_CONTACT_TIME)
    private String contactTime;

    /**
     * Email and phone have getters but no setters, so they are filled only by deserialization or
     * by subclasses through these protected fields.
     */
    @SerializedName("email")
    protected String email;

    @SerializedName("phone")
    protected String phoneNumber;

    /**
     * Free text, so any string is accepted.
     */
    @SerializedName(FIELD_PRODUCT_REQUIRED)
    private String productRequired;

    public String getContactMethod() {
        return contactMethod;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductRequired() {
        return productRequired;
    }
    public void setContactMethod(String contactMethod) {
        this.contactMethod = contactMethod;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public void setProductRequired(String productRequired) {
        this.productRequired = productRequired;
    }
}
