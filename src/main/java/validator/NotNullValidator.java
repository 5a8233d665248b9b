package validator;

/**
 * Passes any value but null.
 */
public final class NotNullValidator extends MessageValidator {

    @Override
    public boolean isValid(Object value) {
        // Of the validators here, only this one fails on null.
        return value != null;
    }
}
