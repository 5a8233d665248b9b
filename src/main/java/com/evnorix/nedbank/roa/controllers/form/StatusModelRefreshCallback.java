/*
 * Same reaction as StatusModelCallback: any change to the observed Province, including a change to
 * null, recomputes the owner's enabled flag through FormStateController.computeEnabled.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.Province;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class StatusModelRefreshCallback extends ChildControllers.Subscription<Province> {
	public final FormStateController owner;

	public StatusModelRefreshCallback(FormStateController owner, ChildControllers container, PersistentValue<Province> model) {
		container.super(model);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Province> event) {
		owner.enabled.setValue(FormStateController.computeEnabled(owner));
	}
}
