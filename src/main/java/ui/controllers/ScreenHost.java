package ui.controllers;

/** What the host of the screens asks of a screen's view. */
public final class ScreenHost {
	/**
	 * No instances; the class only holds the nested type.
	 */
	private ScreenHost() {
	}

	/** A view that handles the back key itself. */
	public interface BackListener {
		/** True when the back key was handled. */
		boolean onBackPressed();
	}
}
