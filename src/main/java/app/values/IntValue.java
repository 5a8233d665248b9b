package app.values;

import app.observable.PersistentValue;

/** A whole number that can be watched, e.g. the height of a list's header strip. */
public final class IntValue extends PersistentValue<Integer> {
	private static final long serialVersionUID = 1L;

	public IntValue(final int value) {
		// The start value is set through setValue rather than through a super constructor.
		setValue(value);
	}
}
