package app.util;

/**
 * Base of the static helper classes: they hold only static members and are never instantiated.
 */
public abstract class BaseUtil {

	/**
	 * Protected, so the helper classes can extend it while the abstract base itself is never
	 * created.
	 */
	protected BaseUtil() {
	}
}
