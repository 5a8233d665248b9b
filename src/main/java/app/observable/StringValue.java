/*
 * Persistent observable String whose constructors both start it as an empty string instead of
 * uninitialized.
 */
package app.observable;

public final class StringValue extends PersistentValue<String> {
	private static final long serialVersionUID = 4236513685171643659L;

	public StringValue(int ignored) {
		super("");
	}

	/** Starts as an empty string. */
	public StringValue() {
		super("");
	}
}
