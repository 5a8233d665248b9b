package com.evnorix.nedbank.roa.controllers;

import app.banking.account.TransactionsResponse;
import app.observable.EventValue;

import ui.controllers.ChildControllers;

/**
 * Loads an account's transaction history again after a transfer: it holds the host's loading
 * state until the history has come, and then lets go.
 */
public final class TransactionHistoryLoader extends ChildControllers.LoadObserver<TransactionsResponse> {

	public final ControllerHost host;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public TransactionHistoryLoader(final ControllerHost host, final ChildControllers children, final EventValue history) {
		children.super(history);
		this.host = host;
	}

	@Override
	public void onSuccess(final TransactionsResponse history) {
		// The first history that arrives is enough. Unbinding here lets go of the host's loading
		// state.
		unbind();
	}
}
