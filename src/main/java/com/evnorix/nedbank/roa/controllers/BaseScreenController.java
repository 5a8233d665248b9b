package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import navigation.ServiceTask;

/**
 * Base of the app's screens: a task of the session that opens through the root's navigation,
 * ends with a result of type RES and creates its view for the activity.
 */
public abstract class BaseScreenController<RES extends Serializable> extends ServiceTask<SessionController, ActivityContext, RES> {
	private static final long serialVersionUID = -8306152293340471163L;

	/** The screen's name in analytics: its unique id. */
	public final String screenName = uuid;

	public BaseScreenController(final SessionController context) {
		super(context);
	}

	/** The view of the screen, for screens that build it for the session's view factory. */
	public Selectable createView(final SessionViewFactory factory) {
		throw new IllegalStateException(getClass().getName() + " builds no view");
	}

	@Override
	public Selectable createView(final ActivityContext context) {
		return createView((SessionViewFactory) context);
	}
}
