package logging;

import android.view.View;
import android.view.ViewGroup;

import app.util.Logger;

/**
 * Writes a view and the views in it, one line each, to the verbose log: what a screen showed when
 * it was taken down.
 */
public final class ViewLogger {

	public static final Logger LOG = Logger.forClass(ViewLogger.class);

	private ViewLogger() {
	}

	public static void log(final View view) {
		log(view, "");
	}

	private static void log(final View view, final String indent) {
		// A null root or null child is skipped without a line.
		if (view == null) return;
		// Both INVISIBLE and GONE are marked hidden.
		LOG.v(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level adds two spaces, so a grandchild's line starts with four.
				log(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
