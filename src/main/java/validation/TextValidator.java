package validation;

import android.text.TextUtils;

/**
 * Rejects a null or empty text; the required check of text bindings.
 */
public class TextValidator extends Validator<String> {

    private static final long serialVersionUID = -3390215783409466455L;

    @Override
    public void validate(String value) throws ValidationException {
        // isEmpty is true for null or length zero; a text of spaces passes.
        if (TextUtils.isEmpty(value)) {
            fail(value, "notEmpty.violation");
        }
    }
}
