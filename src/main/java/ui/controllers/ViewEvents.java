package ui.controllers;

/**
 * What a screen's view is told by the activity.
 */
public final class ViewEvents {

	/**
	 * No instances; the class only groups the view interfaces.
	 */
	private ViewEvents() {
	}

	/** A view that handles the back key itself. */
	public interface SelectHandler {

		/** Handles the back key; true when the view has handled it. */
		boolean isSelected();
	}
}
