/*
 * Availability rule keyed "login" that creates a LoginTask for the session it is given and keeps
 * the ControllerHost it was made for.
 */
package com.evnorix.nedbank.roa.controllers;

import activation.LoginTask;
import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;

import navigation.ServiceTask;

public final class LoginPage extends AvailabilityRule {

	public final ControllerHost parent;

	public LoginPage(ControllerHost host) {
		super("login");
		this.parent = host;
	}

	@Override
	public final ServiceTask createTask(BaseController context) {
		return new LoginTask((SessionController) context);
	}
}
