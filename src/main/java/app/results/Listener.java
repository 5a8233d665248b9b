package app.results;

import java.io.Serializable;

/** Receives the result of a step that reports back once it is done (e.g. a verification). */
public abstract class Listener implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Called with the step's result, which must itself be Serializable.
	 */
	public abstract void onResult(Serializable result);
}
