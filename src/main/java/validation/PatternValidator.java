package validation;

import java.util.regex.Pattern;

/**
 * Rejects a text that does not match the whole pattern. A null text passes, so emptiness is left
 * to the required check.
 */
public class PatternValidator extends Validator<String> {

    private static final long serialVersionUID = 5177392880152542263L;

    public final Pattern pattern;

    public PatternValidator(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public void validate(String value) throws ValidationException {
        // matches needs the whole text to fit: the pattern [0-9]+ rejects "12a", which find would
        // accept.
        if (value != null && !pattern.matcher(value).matches()) {
            fail(value, "pattern.violation");
        }
    }
}
