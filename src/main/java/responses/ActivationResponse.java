package responses;

import app.activation2.SecondChannelAuthorizationResult;

import activation2.AuthenticationData;

/**
 * The answer to an activation step: the screen that the activation goes on with, read from the
 * "screen" value of the authentication data.
 */
public class ActivationResponse extends SecondChannelAuthorizationResult {

	/** The steps, in the order whose ordinals the screens check (3 is the password change). */
	public enum Screen {
		/**
		 * The ordinals are checked by the screens. Adding or reordering constants moves CHANGEPSW
		 * off 3.
		 */
		SAVENAME,
		VERIFYPSW,
		VERIFYOTP,
		CHANGEPSW,
		PIN
	}

	public Screen getScreen() {
		final AuthenticationData data = getAuthenticationData();
		final String screen = data == null ? null : data.getValue("screen");
		// Null when there is no data or no "screen" value. A name that is not a constant here
		// makes valueOf throw IllegalArgumentException.
		return screen == null ? null : Screen.valueOf(screen);
	}
}
