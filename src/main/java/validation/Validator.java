package validation;

import java.io.Serializable;

/**
 * Base of the field validators. check runs validate, which accepts every value unless a subclass
 * says otherwise; a rejected value throws a ValidationException.
 */
public abstract class Validator<T> implements ValueValidator<T>, Serializable {

    private static final long serialVersionUID = 2270913964214180151L;

    /**
     * Message key shown instead of the violation's own key; null keeps the violation's key.
     */
    public String label;

    /**
     * Empty by default, so a failure without arguments still passes an array.
     */
    public String[] args = new String[0];

    @Override
    public void check(T value) throws ValidationException {
        // Subclasses override validate, not check; check only forwards.
        validate(value);
    }

    public void validate(T value) throws ValidationException {
    }

    /**
     * Always throws: the message key is the label when one is set, otherwise the violation key.
     */
    public final void fail(Object value, String violationKey) throws ValidationException {
        // The value is not part of the message. With label set, every violation of this validator
        // shows the label's key.
        throw new ValidationException(label != null ? label : violationKey, args);
    }
}
