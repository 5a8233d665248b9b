package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.context.ActivationState;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;

import ui.controllers.ChildControllers;

/**
 * Sends the loan request and the investment calculation that the host keeps from before login
 * ({@link ControllerHost#loanRequest}, {@link ControllerHost#investmentRequest}) once the user is
 * logged in, with the phone number and e-mail address of the user's profile;
 * {@link LoanRequestCallback} and {@link InvestmentCalculatorCallback} tell the user how it went.
 */
public final class RequestSubmitter extends ChildControllers.Subscription<ActivationState> {
	private static final long serialVersionUID = 4108377212938755021L;

	public final ControllerHost host;

	public RequestSubmitter(final ControllerHost host, final ChildControllers children, final EventValue<ActivationState> level) {
		children.super(level);
		this.host = host;
	}

	@Override
	public final void onChanged(final EventValue<ActivationState> level) {
		// A null level counts as not logged in, and nothing is sent.
		if (level.getValue() == null || !level.getValue().isLogged()) return;
		final SessionController session = host.getRoot();
		// The profile's phone and e-mail are written into each request before it is sent.
		final UserProfile profile = session.getClientInfo2();
		// The two requests are independent, so either one, both, or neither may be sent.
		if (host.loanRequest != null) {
			host.loanRequest.setPhoneNumber(profile.getPhoneNumber());
			host.loanRequest.setEmail(profile.getEmail());
			// Sent through the session's primaryCookieStore, with the result handed to the
			// callback under host.children.
			new LoanRequestCallback(this, host.children, session.primaryCookieStore.execute(host.loanRequest));
		}
		if (host.investmentRequest != null) {
			host.investmentRequest.setPhoneNumber(profile.getPhoneNumber());
			host.investmentRequest.setEmail(profile.getEmail());
			new InvestmentCalculatorCallback(this, host.children, session.primaryCookieStore.execute(host.investmentRequest));
		}
	}
}
