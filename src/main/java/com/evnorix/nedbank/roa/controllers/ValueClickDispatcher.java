package com.evnorix.nedbank.roa.controllers;

import android.content.Context;
import android.view.View;

import app.more.ContactUsScreen;

import intents.IntentUtils;

/**
 * The app's merged click listeners that act on a value of their view, one per kind: kind 5 dials
 * the first phone number of Contact us.
 */
public final class ValueClickDispatcher implements View.OnClickListener {
	public final Object target;
	public final int kind;
	public final String value;

	public ValueClickDispatcher(final Object target, final int kind, final String value) {
		this.target = target;
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 5: {
				// For kind 5 the target must be a ContactUsView. Any other target fails here with
				// a ClassCastException.
				final Context context = ((ContactUsScreen.ContactUsView) target).screenController.getContext().context;
				IntentUtils.start(context, IntentUtils.dial(context, value));
				break;
			}
			default:
				// A listener built with any other kind fails on its first click.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
