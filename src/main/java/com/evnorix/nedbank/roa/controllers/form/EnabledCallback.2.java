/*
 * Watches a Boolean binding and disables the owning date form when the event is null or its value
 * is false.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.ValueSource;
import ui.controllers.ChildControllers;

public final class EnabledCallback extends ChildControllers.ValueSubscription<Boolean> {

	public final DateFormBase owner;

	public EnabledCallback(DateFormBase owner, ChildControllers activity, ValueSource binding) {
		activity.super(binding);
		this.owner = owner;
	}

	@Override
	public final void onChanged(EventValue<Boolean> eventValue) {
		// This callback only ever switches enabled off; a true value leaves it unchanged.
		if (eventValue == null || Boolean.FALSE.equals(eventValue.getValue())) {
			owner.enabled.setValue(false);
		}
	}
}
