/*
 * Reacts to a RecipientType value by enabling one of two beneficiary-type buttons. INDIVIDUAL
 * enables the individual button and disables the business button, and BUSINESS does the reverse. A
 * null event or a null value disables both buttons.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.views.BeneficiaryTypeButton;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class AccountTypeCallback extends Observables.ValueCallback<RecipientType> {
	public final AccountFormController controller;
	public final BeneficiaryTypeButton individualButton;
	public final BeneficiaryTypeButton businessButton;

	public AccountTypeCallback(LifecycleBinding lifecycle, ObservableProperty<RecipientType> disableBtn, AccountFormController accountFormController, BeneficiaryTypeButton individualButton, BeneficiaryTypeButton businessButton) {
		// Qualified super call: the lifecycle binding becomes the enclosing instance of the inner
		// ValueCallback, which is given the observed property.
		lifecycle.super(disableBtn);
		this.controller = accountFormController;
		this.individualButton = individualButton;
		this.businessButton = businessButton;
	}

	@Override public final void onChanged(EventValue<RecipientType> event) {
		if (event != null && event.getValue() != null) {
			// The switch has no default, so any other RecipientType constant leaves both buttons
			// as they were.
			switch (event.getValue()) {
				case INDIVIDUAL:
					individualButton.setEnabled(true);
					businessButton.setEnabled(false);
					break;
				case BUSINESS:
					individualButton.setEnabled(false);
					businessButton.setEnabled(true);
					break;
			}
		} else {
			individualButton.setEnabled(false);
			businessButton.setEnabled(false);
		}
	}
}
