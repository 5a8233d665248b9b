/*
 * Holds the email address and phone number used for payment notifications, read and written by
 * Gson. It exposes them through the payment.model interface of the same name.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.google.gson.annotations.SerializedName;

public class NotificationContacts implements payment.model.NotificationContacts {

    @SerializedName("notificationEmail")
    protected String notificationEmail;

    @SerializedName("notificationPhone")
    protected String notificationPhone;

    /** Who is told: an email address, a phone number, or both. */
    public void setContacts(String email, String phone) {
        // Both fields are replaced together, so passing null for one of them clears it.
        notificationEmail = email;
        notificationPhone = phone;
    }

    @Override
    public String getEmailNotification() {
        return notificationEmail;
    }

    @Override
    public String getPhoneNotification() {
        return notificationPhone;
    }

}
