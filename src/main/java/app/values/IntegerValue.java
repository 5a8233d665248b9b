package app.values;

import app.observable.PersistentValue;

/** A kept whole number that tells its listeners when it changes: a count, a height, a version. */
public final class IntegerValue extends PersistentValue<Integer> {
	/**
	 * Fixed so that stored instances still read after changes to the class.
	 */
	private static final long serialVersionUID = 4127930865304572219L;

	/** Starts at the value; the version stays 0. */
	public IntegerValue(final Integer init) {
		super(init);
	}
}
