package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.config.SessionViewFactory;

import intents.IntentUtils;

/**
 * The app's merged click listeners that act on a value within a screen's view factory, one per
 * kind: kind 10 opens the fees and charges page in the browser.
 */
public final class BillPaymentConfirmListener implements View.OnClickListener {
	public final SessionViewFactory factory;
	public final int kind;
	public final String value;

	public BillPaymentConfirmListener(final SessionViewFactory factory, final int kind, final String value) {
		this.factory = factory;
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 10:
				IntentUtils.start(factory.context, IntentUtils.browse(factory.context, value));
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
