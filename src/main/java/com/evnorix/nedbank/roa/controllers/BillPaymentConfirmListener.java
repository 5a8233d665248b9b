package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.config.SessionViewFactory;

import intents.IntentUtils;

/**
 * The app's merged click listeners that act on a value within a screen's view factory, one per
 * kind: kind 10 opens the fees and charges page in the browser; kinds 6 (a statement month) and 12
 * (a document type) make the row's item the list's chosen item, which its screen opens.
 */
public final class BillPaymentConfirmListener implements View.OnClickListener {
	public final SessionViewFactory factory;
	public final int kind;
	public final String value;

	public BillPaymentConfirmListener(final SessionViewFactory factory, final int kind, final String value) {
		this.factory = factory;
		this.kind = kind;
		this.value = value;
		// Each constructor leaves null the fields the other kinds use. Kind 10 needs factory and
		// value, kinds 6 and 12 need owner and item, and the wrong pairing gives a
		// NullPointerException on the tap.
		this.owner = null;
		this.item = null;
	}

	/** The list whose row was tapped, and the row's item. */
	public final Object owner, item;

	public BillPaymentConfirmListener(final Object owner, final int kind, final Object item) {
		this.factory = null;
		this.kind = kind;
		this.value = null;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 10:
				IntentUtils.start(factory.context, IntentUtils.browse(factory.context, value));
				break;
			case 6:
			case 12:
				((com.evnorix.nedbanklib.views.ItemListAdapter) owner).itemList.setValue(item);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
