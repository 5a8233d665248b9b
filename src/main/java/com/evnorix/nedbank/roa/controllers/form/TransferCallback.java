/*
 * Makes the required-field view visible once the observed Country holds a non-null value. A null
 * country leaves the view as it is, so once shown it stays visible as far as this callback goes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.views.RequiredFieldView;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class TransferCallback extends Observables.ValueCallback<Country> {
	public final StepNavigationCallback controller;
	public final RequiredFieldView requiredField;

	public TransferCallback(LifecycleBinding lifecycle, ObservableProperty<Country> choice, StepNavigationCallback controller, RequiredFieldView requiredField) {
		lifecycle.super(choice);
		this.controller = controller;
		this.requiredField = requiredField;
	}

	@Override public final void onChanged(EventValue<Country> event) {
		// A null event is ignored.
		if (event == null) return;
		if (event.getValue() != null) {
			requiredField.setVisibility(View.VISIBLE);
		}
	}
}
