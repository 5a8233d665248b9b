package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import ui.controllers.ChildControllers;

/**
 * A screen whose content is another controller: the content is registered in {@link #scope}, so it
 * runs while the screen runs, and the screen shows the content's view.
 */
public abstract class ContainerController extends SimpleController {
	private static final long serialVersionUID = 5519047217312870433L;

	/** The controllers that run with this screen. */
	public final ChildControllers scope = children;

	/**
	 * scope is the same object as children, so a controller added to either runs with this screen.
	 */
	public ContainerController(final SessionController session) {
		super(session);
	}
}
