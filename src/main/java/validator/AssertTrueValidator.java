package validator;

/**
 * Null passes; a Boolean must be true.
 */
public final class AssertTrueValidator extends MessageValidator {

    @Override
    public boolean isValid(Object value) {
        // A value that is not a Boolean throws ClassCastException rather than failing.
        return value == null || (Boolean) value;
    }
}
