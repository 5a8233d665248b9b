package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.accounts2.AccountRenameController;
import app.accounts2.AccountRenameSuccessListener;
import validation.ValidationException;

/**
 * The app's merged click listeners of this name, one per kind: kind 2 saves an account's new name
 * (the account's rename screen).
 */
public final class ViewClickHandler implements View.OnClickListener {
	public final Object target;
	public final int kind;
	public final Object arg;

	public ViewClickHandler(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 2: {
				// The name typed goes into the update request, which is sent; the listener
				// renames the account and closes the screen.
				final AccountRenameController controller = (AccountRenameController) ((AccountRenameController.RenameView) target).screenController;
				try {
					// The typed name is checked first. A ValidationException skips the request and
					// shows the error instead.
					controller.form.commit();
					// The request runs through the context's primary cookie store. The listener
					// built on its result follows it.
					new AccountRenameSuccessListener(controller, controller.children, controller.getContext().primaryCookieStore.execute(controller.accountInfo));
				} catch (ValidationException e) {
					controller.getContext().getHandler().showError(e);
				}
				break;
			}
			default:
				// A listener built with any other kind fails on its first click.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
