package app.observable;

/**
 * A value that can be observed: it holds its current value and a version that advances with each
 * change, and tells its listeners of every change.
 */
public interface EventValue<T> {

	T getValue();

	/**
	 * Two reads that differ mean a change happened between them.
	 */
	int getVersion();

	void addListener(EventListener<T> listener);

	void removeListener(EventListener<T> listener);
}
