/*
 * Listens to the "maxDate" value and pulls the owner's chosen date back to that maximum whenever
 * the chosen date is later.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.ValueSource;
import ui.controllers.ChildControllers;
import app.model.ApiDate;

public final class MaxDateCallback extends ChildControllers.ValueSubscription<ApiDate> {

	public final DateFormBase owner;

	public MaxDateCallback(DateFormBase owner, ChildControllers activity, ValueSource binding) {
		activity.super("maxDate", binding);
		this.owner = owner;
	}

	@Override
	public final void onChanged(EventValue<ApiDate> eventValue) {
		// It acts only when both dates are present and the new maximum is earlier: a max of 10
		// March with 15 March chosen sets 10 March, while an equal or later max leaves the date
		// alone.
		if (eventValue != null && eventValue.getValue() != null && owner.dateBinding.getValue() != null && eventValue.getValue().calendar.compareTo(((ApiDate) owner.dateBinding.getValue()).calendar) < 0) {
			owner.dateBinding.applyValue(eventValue.getValue());
		}
	}
}
