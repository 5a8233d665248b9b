/*
 * Whenever the observed boolean changes, sets the owner's ready flag. It is true when no
 * beneficiary is required; otherwise it is true only when owner.state.valid is exactly TRUE, so a
 * null validity means not ready.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class ReadyStateCallback extends ChildControllers.Subscription<Boolean> {
	public final StepNavigationCallback owner;

	public ReadyStateCallback(StepNavigationCallback owner, ChildControllers container, BooleanValue value) {
		container.super(value);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Boolean> event) {
		this.owner.ready.setValue(!owner.requiresBeneficiary || Boolean.TRUE.equals(owner.state.valid.getValue()));
	}
}
