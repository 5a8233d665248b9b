/*
 * Recomputes the owner's selected beneficiary with BeneficiaryFormController.computeSelection
 * whenever the observed Branch property changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class BeneficiaryRefreshCallback extends ChildControllers.ValueSubscription<Branch> {
	public final BeneficiaryFormController owner;

	public BeneficiaryRefreshCallback(BeneficiaryFormController owner, ChildControllers container, ObservableProperty<Branch> branch) {
		container.super(branch);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<Branch> event) {
		// The event is never read; only the owner's state feeds the recomputation.
		owner.selectedBeneficiary.setValue(BeneficiaryFormController.computeSelection(owner));
	}
}
