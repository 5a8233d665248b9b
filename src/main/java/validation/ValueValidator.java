package validation;

/**
 * A check that a binding runs on its current value before the value is committed.
 */
public interface ValueValidator<T> {

    /**
     * Returns normally to accept; a rejection throws ValidationException.
     */
    void check(T value) throws ValidationException;
}
