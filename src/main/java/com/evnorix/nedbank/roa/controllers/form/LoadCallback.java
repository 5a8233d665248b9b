/*
 * One-shot listener for a country prefix load. On the first non-null result it unsubscribes; if
 * that result succeeded with data, it pushes the prefixes into the form's prefixes field and sets
 * the form's loading flag to true.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;
import app.observable.PersistentValue;

public final class LoadCallback extends ChildControllers.Subscription<Result<CountryPrefix>> {

	public final PrefixFormController form;

	public LoadCallback(PrefixFormController form, ChildControllers owner, PersistentValue model) {
		owner.super(model);
		this.form = form;
	}

	@Override
	public final void onChanged(EventValue<Result<CountryPrefix>> eventValue) {
		if (eventValue != null && eventValue.getValue() != null) {
			// Unbinding comes before the success check, so a failed result also ends the
			// subscription.
			unbind();
			if (eventValue.getValue().isSuccess() && eventValue.getValue().data != null) {
				form.prefixes.inputProperty.update(eventValue.getValue().data);
				form.loading.update(Boolean.TRUE);
			}
		}
	}
}
