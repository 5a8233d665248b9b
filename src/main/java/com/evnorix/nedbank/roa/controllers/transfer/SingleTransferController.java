package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import java.io.Serializable;

/**
 * The "single" payment of the payments menu: a once-off payment to an account at a bank.
 */
public final class SingleTransferController extends PaymentController {
	private static final long serialVersionUID = 1L;

	public SingleTransferController(final SessionController session, final Account account, final Serializable beneficiary) {
		// Always a once-off payment; the account and beneficiary are passed on as given.
		super(session, account, PaymentType.ONCE, beneficiary);
	}
}
