/*
 * One-shot listener for a Result of NotificationFormController.Status. The first non-null result
 * unbinds the subscription. Only a successful result is copied into the owner's status; a failure
 * leaves the status unchanged.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class StatusResultCallback extends ChildControllers.Subscription<Result<NotificationFormController.Status>> {
	public final NotificationFormController owner;

	public StatusResultCallback(NotificationFormController owner, ChildControllers container, PersistentValue<Result<NotificationFormController.Status>> value) {
		container.super(value);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Result<NotificationFormController.Status>> event) {
		if (event != null && event.getValue() != null) {
			unbind();
			if (event.getValue().isSuccess()) {
				owner.status.setValue(event.getValue().value);
			}
		}
	}
}
