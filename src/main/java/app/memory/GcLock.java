package app.memory;

/**
 * Its class object is the lock held while a garbage collection is requested, so only one such run
 * happens at a time.
 */
public final class GcLock {

	/**
	 * Never instantiated, because only GcLock.class serves as the lock.
	 */
	private GcLock() {
	}
}
