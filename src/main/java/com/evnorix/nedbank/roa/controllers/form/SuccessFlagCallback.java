/*
 * Sets the owner's submitted flag to true on any change of the observed key, whatever the new
 * value. Nothing here sets it back to false.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import java.io.Serializable;
import ui.controllers.ChildControllers;

public final class SuccessFlagCallback extends ChildControllers.Subscription<Serializable> {
	public final FormStateController owner;

	public SuccessFlagCallback(FormStateController owner, ChildControllers container, ObservableProperty<Serializable> key) {
		container.super(key);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Serializable> event) {
		owner.submitted.setValue(true);
	}
}
