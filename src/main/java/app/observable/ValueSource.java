package app.observable;

/**
 * The read side of a value: what a binding or a result controller offers to its readers.
 */
public interface ValueSource<T> {

	T getValue();
}
