/*
 * Public screen controller with its stage fixed at 2, the value navigation maps to a layout case.
 */
package com.evnorix.nedbank.roa.controllers;

import app.activation.PublicController;
import app.config.SessionController;

public final class LoginMoreView extends PublicController {

	public LoginMoreView(SessionController session) {
		super(session);
	}

	@Override
	public final int getStage() {
		return 2;
	}
}
