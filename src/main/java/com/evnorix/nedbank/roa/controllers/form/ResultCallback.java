/*
 * One-shot listener for a BOP category load: the first non-null result ends the subscription, and
 * a successful result writes its data into the form's category field.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;
import app.observable.PersistentValue;

public final class ResultCallback extends ChildControllers.Subscription<Result<BopCategory>> {

	public final FormController form;

	public ResultCallback(FormController form, ChildControllers owner, PersistentValue model) {
		owner.super(model);
		this.form = form;
	}

	@Override
	public final void onChanged(EventValue<Result<BopCategory>> eventValue) {
		if (eventValue != null && eventValue.getValue() != null) {
			unbind();
			// Only success is checked, so a successful result whose data is null passes null to
			// the category field.
			if (eventValue.getValue().isSuccess())
				form.categoryField.inputProperty.update(eventValue.getValue().data);
		}
	}
}
