package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;

import java.io.Serializable;

/**
 * A dialog in which one item is chosen: it ends with the choice, or with none when it is closed
 * (its screen's {@link DialogScreen#getCancelResult}).
 */
public abstract class ChooserController<RES extends Serializable> extends DialogController<RES> {
	private static final long serialVersionUID = 1L;

	/**
	 * The choice, or none on close, comes from DialogController and its screen.
	 */
	public ChooserController(final SessionController session) {
		super(session);
	}
}
