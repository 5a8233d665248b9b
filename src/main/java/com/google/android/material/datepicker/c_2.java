package com.google.android.material.datepicker;

import app.accounts.MultiplePaymentsController;

/**
 * The app's merged runnables of this name, one per kind: kind 6 loads a batch's payments again
 * once its list is shown.
 */
public final class c_2 implements Runnable {
	public final Object target;
	public final int kind;
	public final Object arg;

	public c_2(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 6:
				((MultiplePaymentsController) target).listController.reloadRequested.setValue(true);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
