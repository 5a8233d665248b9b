package com.google.android.material.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.atm.AtmDetailScreen;

/**
 * The app's merged click listeners of this name, one per kind: kind 1 dials the ATM or branch of
 * a detail card.
 */
public final class a_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public a_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 1: {
				final AtmDetailScreen.AtmInfoView info = (AtmDetailScreen.AtmInfoView) target;
				final String phone = ((AtmDetailScreen) info.screenController).atm.getPhone();
				info.context.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
