/*
 * Contact controller for the email notification entry, linked to its parent
 * NotificationFormController; it returns "notificationEmail" as the field name used by
 * ContactBaseController.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.config.SessionController;
import payment.model.EmailContact;

public final class EmailNotificationController extends ContactBaseController {

	public final NotificationFormController notificationForm;

	public EmailNotificationController(NotificationFormController notificationForm, SessionController session, EmailContact model) {
		super(session, model);
		this.notificationForm = notificationForm;
	}

	@Override
	public final String getFieldName() {
		return "notificationEmail";
	}
}
