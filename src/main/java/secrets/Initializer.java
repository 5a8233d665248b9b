package secrets;

/**
 * Makes a value on demand.
 */
public interface Initializer<T> {

    /**
     * Returns the value. Nothing here keeps it, so each call may make a new one.
     */
    T invoke();
}
