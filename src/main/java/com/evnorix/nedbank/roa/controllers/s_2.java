package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import ui.controllers.ControllerResult;

import app.activation.ActivationSteps;
import app.activation.OtpFormController;
import app.accounts2.TransactFilterController;

/**
 * The app's merged click listeners of this name, one per kind: kind 5 sends the one-time PIN of
 * the activation; kind 16 closes the transactions' date filter without new dates.
 */
public final class s_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public s_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		// Each instance serves one kind only, and the target must be the view type that kind casts
		// to; a mismatch fails with ClassCastException on the click.
		switch (kind) {
			case 5:
				ActivationSteps.submitOtp((OtpFormController) ((OtpFormController.OtpFormView) target).screenController);
				break;
			case 16:
				// The transactions' date filter closed: no new dates.
				((TransactFilterController) ((TransactFilterController.FilterFormView) target).screenController).setFilterResult(ControllerResult.empty());
				break;
			default:
				// A kind without a case is a construction error, so the click fails loudly rather
				// than doing nothing.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
