package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.context.ActivityContext;

import java.io.Serializable;

import navigation.ServiceTask;

/**
 * Base of the app's screens: a task of the session that opens through the root's navigation,
 * ends with a result of type RES and creates its view for the activity.
 */
public abstract class BaseScreenController<RES extends Serializable> extends ServiceTask<SessionController, ActivityContext, RES> {
	private static final long serialVersionUID = -8306152293340471163L;

	public BaseScreenController(final SessionController context) {
		super(context);
	}
}
