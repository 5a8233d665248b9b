package com.evnorix.nedbank.roa.controllers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.atm.AtmDetailScreen;

/**
 * The app's merged click listeners of this name, one per kind: kind 2 writes an e-mail to the
 * ATM or branch of a detail card.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ActionClickListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 2: {
				final AtmDetailScreen.AtmInfoView info = (AtmDetailScreen.AtmInfoView) target;
				final String email = ((AtmDetailScreen) info.screenController).atm.getEmail();
				info.context.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
