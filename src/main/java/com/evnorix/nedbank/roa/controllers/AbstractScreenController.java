package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.ViewProvider;

import navigation.RequestTask;

/**
 * Base for request tasks that build their own view for whatever screen shows them.
 */
public abstract class AbstractScreenController extends RequestTask<SessionController, SessionViewFactory> {

	public AbstractScreenController(SessionController context) {
		super(context);
	}

	/** The view of the controller for the screen it is shown on. */
	public abstract ViewProvider createView(ActivityContext context);
}
