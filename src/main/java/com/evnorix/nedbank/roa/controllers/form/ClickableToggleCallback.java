/*
 * Makes the text views of both beneficiary-type buttons clickable only while the observed boolean
 * is exactly false. A null event changes nothing. Both buttons take the same flag, so they are
 * always clickable or unclickable together.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.BeneficiaryTypeButton;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class ClickableToggleCallback extends Observables.ValueCallback<Boolean> {
	public final AccountFormController controller;
	public final BeneficiaryTypeButton individualButton;
	public final BeneficiaryTypeButton businessButton;

	public ClickableToggleCallback(LifecycleBinding lifecycle, BooleanValue disableBtn, AccountFormController accountFormController, BeneficiaryTypeButton individualButton, BeneficiaryTypeButton businessButton) {
		lifecycle.super(disableBtn);
		this.controller = accountFormController;
		this.individualButton = individualButton;
		this.businessButton = businessButton;
	}

	@Override public final void onChanged(EventValue<Boolean> event) {
		if (event != null) {
			// A null flag counts as true, so both buttons become unclickable.
			boolean isClickable = Boolean.FALSE.equals(event.getValue());
			// Clickability is set on the inner text view, apart from the enabled state that
			// AccountTypeCallback sets on the buttons themselves.
			individualButton.textView.setClickable(isClickable);
			businessButton.textView.setClickable(isClickable);
		}
	}
}
