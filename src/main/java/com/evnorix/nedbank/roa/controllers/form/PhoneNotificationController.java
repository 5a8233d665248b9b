/*
 * Form controller for the phone notification entry under a NotificationFormController; it sets its
 * type to MOBILE_BENEFICIARIES and returns "notificationPhone" as its field name.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.config.SessionController;
import payment.model.ContactDetails;

public final class PhoneNotificationController extends BaseFormController {

	public final NotificationFormController notificationForm;

	public PhoneNotificationController(NotificationFormController notificationForm, SessionController session, ContactDetails model) {
		super(session, model);
		this.notificationForm = notificationForm;
		setType(BeneficiaryType.MOBILE_BENEFICIARIES);
	}

	@Override
	public final String getFieldName() {
		return "notificationPhone";
	}
}
