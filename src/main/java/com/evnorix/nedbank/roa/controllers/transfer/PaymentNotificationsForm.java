/*
 * Notification form for the payment flow. It reuses NotificationFormController with the given
 * contacts and reports AnalyticsTracker.Screen.PAYMENT_NOTIFICATIONS from getNotificationType. The
 * owning PaymentController is kept in parent.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.form.NotificationFormController;
import app.config.SessionController;
import payment.model.NotificationContacts;

public final class PaymentNotificationsForm extends NotificationFormController {
    public final PaymentController parent;

    public PaymentNotificationsForm(PaymentController controller, SessionController sessionController, NotificationContacts contacts) {
        this.parent = controller;
        super(sessionController, contacts);
    }

    @Override
    public final AnalyticsTracker.Screen getNotificationType() {
        return AnalyticsTracker.Screen.PAYMENT_NOTIFICATIONS;
    }
}
