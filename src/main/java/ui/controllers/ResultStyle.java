package ui.controllers;

import java.io.Serializable;

/**
 * The animations with which a controller's view comes in and goes out; the values are those of
 * {@link com.evnorix.zendroid.views.TransitionAnimator} (1 fade, 2 and 3 slides).
 */
public final class ResultStyle implements Serializable {
	private static final long serialVersionUID = 6410532211734093120L;

	/**
	 * Serializable, so it is kept with the controller that holds it.
	 */
	public final int enter;
	public final int exit;

	public ResultStyle(final int enter, final int exit) {
		this.enter = enter;
		this.exit = exit;
	}
}
