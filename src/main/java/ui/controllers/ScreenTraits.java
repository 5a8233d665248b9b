package ui.controllers;

/**
 * Traits of a screen's view that the navigation asks about.
 */
public final class ScreenTraits {

	private ScreenTraits() {
	}

	/** A screen that must be finished: the user cannot leave it by going back. */
	public interface Blocking {
		/**
		 * True keeps the user on the screen when back is pressed.
		 */
		boolean isBlocking();
	}
}
