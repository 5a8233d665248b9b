package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import dormancy.DormancyConfirmScreen;
import dormancy.DormancySelectAccountScreen;

/**
 * The app's merged row click listeners of this name, one per kind: kind 3 opens the confirmation
 * of reactivating the dormant account of the row.
 */
public final class RowClickListener implements View.OnClickListener {
	/**
	 * What target and arg are depends on kind. For kind 3, target is an AccountListAdapter and arg
	 * is an Account.
	 */
	public final Object target;
	public final int kind;
	public final Object arg;

	public RowClickListener(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 3: {
				final DormancySelectAccountScreen list = ((DormancySelectAccountScreen.AccountListAdapter) target).screen;
				final DormancyConfirmScreen confirm = new DormancyConfirmScreen(list.getContext(), (Account) arg, list.accounts);
				confirm.navigate(confirm, 0);
				break;
			}
			default:
				// An unknown kind fails here, at click time, and not at construction.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
