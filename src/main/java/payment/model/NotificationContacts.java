/*
 * Email and phone values for notifications, each with its key; the plain "email" key is inherited
 * from EmailContact.
 */
package payment.model;

public interface NotificationContacts extends ContactDetails, EmailContact {

    String NOTIFICATION_EMAIL = "notificationEmail";
    String NOTIFICATION_PHONE = "notificationPhone";

    String getPhoneNotification();

    String getEmailNotification();
}
