package app.observable;

/**
 * Listener of an {@link EventValue}, told of each change of the value.
 */
public interface EventListener<T> {

	/**
	 * The value itself is passed, so getValue gives the state after the change.
	 */
	void onChanged(EventValue<T> value);
}
