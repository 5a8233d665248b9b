package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;

import java.math.BigDecimal;

/**
 * A screen that pays a bill: it holds what the bill still owes, as the gateway answers it
 * ({@link OutstandingBalanceHandler}).
 */
public abstract class BillPaymentHost extends SimpleController {
	private static final long serialVersionUID = 1L;

	/** What the chosen bill owes; null until the gateway has answered. */
	public final PersistentValue<BigDecimal> outstandingBalance = new PersistentValue<>();

	/**
	 * The balance lives here so that OutstandingBalanceHandler can set it on any bill-paying
	 * screen, whatever the concrete controller is.
	 */
	public BillPaymentHost(final SessionController session) {
		super(session);
	}
}
