/*
 * A saved prepaid recipient deserialized by Gson, such as the electricity meters in PrepaidData.
 * It exposes its name, number, description and notification contacts through PrepaidTarget.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

public class PrepaidNumber implements PrepaidTarget {

    @SerializedName("name") private String name;
    @SerializedName("number") private String number;
    @SerializedName("descriptionMe") private String descriptionMe;
    @SerializedName("notificationEmail") private String notificationEmail;
    @SerializedName("notificationPhone") private String notificationPhone;

    /**
     * The number doubles as the id, so two entries with the same number share an id.
     */
    @Override
    public String getId() {
        return number;
    }

    @Override
    public String getDescriptionMe() {
        return descriptionMe;
    }

    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

    /**
     * Builds "name (number)", so name "Home" and number "0123" give "Home (0123)". A null field
     * appears as the text "null".
     */
    @Override
    public String toLocalizedString(ActivityContext activity) {
        return name + " (" + number + ")";
    }
}
