package validation;

/**
 * Rejects a missing value. A binding's value is null when its input is empty or does not convert.
 */
public class RequiredValidator<T> extends Validator<T> {

    private static final long serialVersionUID = 6431979385105342118L;

    @Override
    public void validate(T value) throws ValidationException {
        // An empty text is not null and passes here; TextValidator rejects it.
        if (value == null) {
            fail(null, "notNull.violation");
        }
    }
}
