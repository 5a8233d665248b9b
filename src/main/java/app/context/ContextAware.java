package app.context;

/**
 * A validator that needs the context of its binding: attached whenever the binding is bound.
 */
public interface ContextAware {

	/**
	 * This runs on every bind, so it may be called more than once.
	 */
	void attach();
}
