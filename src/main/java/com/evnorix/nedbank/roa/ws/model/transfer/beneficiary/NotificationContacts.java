package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

/**
 * Both contacts come straight from the JSON and may be null.
 */
public class NotificationContacts implements payment.model.NotificationContacts {

    @SerializedName("notificationEmail")
    protected String notificationEmail;

    @SerializedName("notificationPhone")
    protected String notificationPhone;

    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

}
