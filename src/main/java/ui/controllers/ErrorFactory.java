package ui.controllers;

import app.resources3.LocalizedException;

/**
 * Errors shown to the user for a step that cannot be taken.
 */
public final class ErrorFactory {

	private ErrorFactory() {
	}

	/** Going back is not possible at this step. */
	public static LocalizedException create() {
		// A new exception on each call. Its text is found by this key.
		return new LocalizedException("navigation.back_not_allowed");
	}
}
