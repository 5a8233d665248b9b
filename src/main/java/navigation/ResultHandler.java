package navigation;

import java.io.Serializable;

/**
 * A task that handles its own result once it ends on the stack.
 */
public interface ResultHandler {

	/**
	 * Called with each value the wrapped task publishes as its result.
	 */
	void handleResult(Serializable result);
}
