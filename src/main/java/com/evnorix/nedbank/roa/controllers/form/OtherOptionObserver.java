/*
 * Reacts to the selected country prefix. Choosing OTHER shows the free-text field and sets the
 * owner's customPrefixSelected flag to true. Any other value hides the field and sets the flag to
 * false.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.observable.Observables;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;

public final class OtherOptionObserver extends Observables.ValueCallback<CountryPrefix> {

	public final DateFormController owner;
	public final TextBuilder otherField;

	public OtherOptionObserver(DateFormController owner, LifecycleBinding activity, ObservableProperty model, TextBuilder otherField) {
		activity.super(model);
		this.owner = owner;
		this.otherField = otherField;
	}

	@Override
	public final void onChanged(EventValue<CountryPrefix> eventValue) {
		if (CountryPrefix.OTHER.equals(eventValue.getValue())) {
			otherField.setVisibility(View.VISIBLE);
			owner.state.prefixInput.customPrefixSelected.setValue(Boolean.TRUE);
		} else {
			// GONE, unlike INVISIBLE, removes the field from layout so it takes no space. A null
			// selection also falls into this branch.
			otherField.setVisibility(View.GONE);
			owner.state.prefixInput.customPrefixSelected.setValue(Boolean.FALSE);
		}
	}
}
