package app.lifecycle;

/**
 * A value that holds resources to give back once it is replaced.
 */
public interface Releasable {

	/**
	 * Called on the old value once a new one takes its place.
	 */
	void release();
}
