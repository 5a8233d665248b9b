/*
 * Accepts a value only when it is null; any other value fails.
 */
package validator;

/**
 * Passes only null.
 */
public final class NullValidator extends MessageValidator {

    @Override
    public boolean isValid(Object value) {
        return value == null;
    }
}
