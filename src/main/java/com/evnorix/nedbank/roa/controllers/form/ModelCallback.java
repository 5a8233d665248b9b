/*
 * Recomputes the owner's enabled flag via FormStateController.computeEnabled each time the
 * observed Gender changes. The new Gender is not passed in, only the owner.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.Gender;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class ModelCallback extends ChildControllers.Subscription<Gender> {
	public final FormStateController owner;

	public ModelCallback(FormStateController owner, ChildControllers container, PersistentValue<Gender> model) {
		container.super(model);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Gender> event) {
		owner.enabled.setValue(FormStateController.computeEnabled(owner));
	}
}
