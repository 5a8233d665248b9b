package shared;

import app.context.ActivationState;

/**
 * The demo session: the app shows the banking screens with the gateway's demo data, as if logged
 * in, without an activated device.
 */
public enum SessionMode implements ActivationState {
	DEMO;

	@Override
	public final boolean isLogged() {
		// The demo counts as logged in, so the screens that need a login open.
		return true;
	}

	@Override
	public final boolean isActive() {
		// It also counts as active, though no device was activated.
		return true;
	}
}
