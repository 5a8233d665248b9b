package app.context;

/**
 * Ordered levels, where each one implies the ones before it. LOGGED also counts as active.
 */
public enum ActivationLevel implements ActivationState {
	/**
	 * Not active
	 */
	DEACTIVATED,
	/**
	 * Active, but not logged in
	 */
	ACTIVATED,
	/**
	 * Active and logged in
	 */
	LOGGED;

	@Override
	public final boolean isLogged() {
		return LOGGED == this;
	}

	@Override
	public final boolean isActive() {
		return DEACTIVATED != this;
	}
}
