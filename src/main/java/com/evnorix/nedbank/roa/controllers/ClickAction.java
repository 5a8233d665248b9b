package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.atm.NavigationHost;
import app.cards.screens.CardOrderBranchView;

import navigation.ServiceTask;

/**
 * The app's merged click listeners of this name, one per kind: kind 26 opens the ATM and branch
 * locator from the success page of a card to be collected at a branch.
 */
public final class ClickAction implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickAction(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 26: {
				// The locator opens on the session of the card screen's controller, over the
				// screen shown.
				final ServiceTask task = new NavigationHost(((CardOrderBranchView) target).controller.getSession());
				task.navigate(task, 0);
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
