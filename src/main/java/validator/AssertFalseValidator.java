package validator;

/**
 * Null passes; a Boolean must be false.
 */
public final class AssertFalseValidator extends MessageValidator {

    @Override
    public boolean isValid(Object value) {
        // A value that is not a Boolean throws ClassCastException rather than failing.
        return value == null || !(Boolean) value;
    }
}
