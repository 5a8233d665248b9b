package app.profile;

import app.config.SessionController;

/**
 * A screen with a toolbar whose back button leaves it, hosting a menu below the toolbar.
 */
public interface ToolbarBackHandler {

	/** The session the screen and its menu run in. */
	SessionController getContext();
}
