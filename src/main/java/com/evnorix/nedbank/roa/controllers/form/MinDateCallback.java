/*
 * Listens to the "minDate" value and moves the owner's chosen date up to that minimum whenever the
 * chosen date is earlier.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.ValueSource;
import ui.controllers.ChildControllers;
import app.model.ApiDate;

public final class MinDateCallback extends ChildControllers.ValueSubscription<ApiDate> {

	public final DateFormBase owner;

	public MinDateCallback(DateFormBase owner, ChildControllers activity, ValueSource binding) {
		activity.super("minDate", binding);
		this.owner = owner;
	}

	@Override
	public final void onChanged(EventValue<ApiDate> eventValue) {
		// It acts only when both dates are present and the new minimum is later: a min of 20 March
		// with 15 March chosen sets 20 March, while an equal or earlier min leaves the date alone.
		if (eventValue != null && eventValue.getValue() != null && owner.dateBinding.getValue() != null && eventValue.getValue().calendar.compareTo(((ApiDate) owner.dateBinding.getValue()).calendar) > 0) {
			owner.dateBinding.applyValue(eventValue.getValue());
		}
	}
}
