/*
 * Availability rule keyed "loginmore" whose task is a LoginMoreView on the given session; it also
 * keeps the ControllerHost it was created with.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;

import navigation.ServiceTask;

public final class LoginMorePage extends AvailabilityRule {
	public final ControllerHost parent;
	
	public LoginMorePage(ControllerHost host) {
		super("loginmore");
		this.parent = host;
	}

	@Override
	public final ServiceTask createTask(BaseController context) {
		return new LoginMoreView((SessionController) context);
	}
}
