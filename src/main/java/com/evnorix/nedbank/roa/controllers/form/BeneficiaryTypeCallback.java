/*
 * Recomputes the owner's selected beneficiary with BeneficiaryFormController.computeSelection
 * whenever the observed Bank property changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class BeneficiaryTypeCallback extends ChildControllers.ValueSubscription<Bank> {
	public final BeneficiaryFormController owner;

	public BeneficiaryTypeCallback(BeneficiaryFormController owner, ChildControllers container, ObservableProperty<Bank> bank) {
		container.super(bank);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Bank> event) {
		// The event is not read, so a change to null recomputes too.
		owner.selectedBeneficiary.setValue(BeneficiaryFormController.computeSelection(owner));
	}
}
