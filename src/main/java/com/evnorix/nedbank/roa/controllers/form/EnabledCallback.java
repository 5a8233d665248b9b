/*
 * Recomputes the owner's enabled flag with FormStateController.computeEnabled whenever the
 * observed boolean changes. ModelCallback, StatusModelCallback and StatusModelRefreshCallback do
 * the same for their own inputs.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class EnabledCallback extends ChildControllers.Subscription<Boolean> {

	public final FormStateController owner;

	public EnabledCallback(FormStateController owner, ChildControllers container, BooleanValue value) {
		container.super(value);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Boolean> event) {
		owner.enabled.setValue(FormStateController.computeEnabled(owner));
	}
}
