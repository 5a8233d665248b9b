package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.banking.account.EStatementCreateRequest;
import app.banking.account.EStatementUpdateRequest;

import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;

import estatement.EstatementConfirmScreen;
import estatement.EstatementUnsubscribeHandler;

/**
 * The app's merged click listeners of this name, one per kind: kind 18 sends the e-statement
 * schedule confirmed on {@link EstatementConfirmScreen}: a new one is subscribed, one the account
 * has already (edited) replaces it.
 */
public final class ActionListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ActionListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			// The target must be a ConfirmView whose screen controller is an
			// EstatementConfirmScreen.
			case 18: {
				final EstatementConfirmScreen confirm = (EstatementConfirmScreen) ((EstatementConfirmScreen.ConfirmView) target).screenController;
				final RecurrenceSchedule s = confirm.account;
				// The request's fields, in RecurrenceSchedule's order: id, account, frequency, email, month, dayWeek, day.
				new EstatementUnsubscribeHandler(confirm, confirm.children, confirm.showInfo
						? confirm.getSession().primaryCookieStore.execute(new EStatementUpdateRequest(confirm.requestKey, s.getAccount(),
								s.getFrequency(), s.getEmail(), s.getMonth(), s.getDayWeek(), s.getDay()))
						: confirm.getSession().primaryCookieStore.execute(new EStatementCreateRequest(confirm.requestKey, s.getAccount(),
								s.getFrequency(), s.getEmail(), s.getMonth(), s.getDayWeek(), s.getDay())));
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
