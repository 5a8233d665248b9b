/*
 * Persistent observable Boolean that starts either uninitialized or with the given value.
 */
package app.observable;

public final class BooleanValue extends PersistentValue<Boolean> {
	private static final long serialVersionUID = -7904408758979842277L;

	/**
	 * Starts without a value.
	 */
	public BooleanValue() {
		super();
	}

	public BooleanValue(Boolean init) {
		super(init);
	}
}
