package navigation;

import java.io.Serializable;

/**
 * Receives the result of a task that was run for it.
 */
public abstract class ResultCallback<T extends Serializable> implements Serializable {
	private static final long serialVersionUID = 5584102772061335590L;

	/**
	 * The class is Serializable, so any fields a subclass adds must be serializable too.
	 */
	public abstract void onResult(T result);
}
