package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import com.evnorix.zendroid.views.ZenView;

/**
 * The app's merged click listeners of this name, one per kind: kind 0 calls the bank's support
 * line from the maintenance page; kind 25 sends the travel notice its confirmation shows.
 */
public final class ButtonClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ButtonClickListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 0:
				// For kind 0 the target must be a ZenView, and for kind 25 a TravelCardScreen. An
				// unknown kind throws.
				com.google.android.material.textfield.c_2.callSupport((ZenView) target);
				break;
			case 25:
				((app.cards.screens.TravelCardScreen) target).model.submit();
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
