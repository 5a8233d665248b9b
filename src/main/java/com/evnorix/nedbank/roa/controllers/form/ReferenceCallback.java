/*
 * One-shot listener. On the first non-null Result<String> it unbinds, and on success it writes the
 * string into the owner's currency input. A failed result ends the subscription without changing
 * the field.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class ReferenceCallback extends ChildControllers.Subscription<Result<String>> {
	public final StepNavigationCallback owner;

	public ReferenceCallback(StepNavigationCallback owner, ChildControllers container, PersistentValue<Result<String>> value) {
		container.super(value);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Result<String>> event) {
		if (event != null && event.getValue() != null) {
			unbind();
			if (event.getValue().isSuccess()) {
				owner.currencyField.inputProperty.setValue(event.getValue().value);
			}
		}
	}
}
