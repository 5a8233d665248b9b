package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.accounts.ui.DayGroupAdapter;

import payment.model.AmountCurrency;

/**
 * The app's merged click listeners of this name, one per kind: kind 16 hands the tapped
 * transaction of a history to its adapter's owner.
 */
public final class ControllerAction implements View.OnClickListener {
	public final Object target;
	public final int kind;
	public final Object argument;

	public ControllerAction(final Object target, final int kind, final Object argument) {
		this.target = target;
		this.kind = kind;
		this.argument = argument;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View v) {
		// Only kind 16 exists. target must be a DayGroupAdapter and argument an AmountCurrency, or
		// the tap fails with ClassCastException.
		switch (kind) {
			case 16:
				((DayGroupAdapter) target).bindData((AmountCurrency) argument);
				break;
			default:
				// An unknown kind is only found when the view is tapped.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
