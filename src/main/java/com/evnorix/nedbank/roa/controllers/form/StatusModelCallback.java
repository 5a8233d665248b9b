/*
 * Recomputes the owner's enabled flag through FormStateController.computeEnabled whenever the
 * observed Province changes. The Province itself is not passed on, only the owner.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.Province;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class StatusModelCallback extends ChildControllers.Subscription<Province> {
	public final FormStateController owner;

	public StatusModelCallback(FormStateController owner, ChildControllers container, PersistentValue<Province> model) {
		container.super(model);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Province> event) {
		owner.enabled.setValue(FormStateController.computeEnabled(owner));
	}
}
