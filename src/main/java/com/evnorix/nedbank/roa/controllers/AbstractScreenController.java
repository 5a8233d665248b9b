package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;

import navigation.RequestTask;

public abstract class AbstractScreenController extends RequestTask<SessionController, SessionViewFactory> {

	public AbstractScreenController(SessionController context) {
		super(context);
	}
}
