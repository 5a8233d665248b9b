package validator;

/**
 * Null passes; a text must hold a character other than whitespace.
 */
public final class NotBlankValidator extends MessageValidator {

    @Override
    public boolean isValid(Object value) {
        // Any object is read through toString; trim strips only characters up to U+0020.
        return value == null || !value.toString().trim().isEmpty();
    }
}
