/*
 * A text binding whose constructor adds a PatternValidator for REFERENCE_PATTERN under the label
 * validation.reference_allowed_chars. The overrides of required, optional and require return this
 * for chaining, and setText sends text to applyValue.
 */
package app.form;

import java.util.regex.Pattern;

import app.binding.Binding;
import app.binding.TextBinding;
import app.binding.ValueBinding;
import validation.PatternValidator;
import validation.Validator;

public class ReferenceValidator extends TextBinding {

    /**
     * Allows ASCII letters, digits, hyphens, parentheses and spaces, and matches the empty string
     * too. For example "INV-12 (May)" passes, while "INV#12" fails on the '#'.
     */
    public static final Pattern REFERENCE_PATTERN = Pattern.compile("^[a-zA-Z0-9\\-() ]*$");

    static {
        Pattern.compile("^([a-zA-Z0-9\\-()][a-zA-Z0-9\\-() ]*)*$");
    }

    public ReferenceValidator() {
        super();
        Validator validator = new PatternValidator(REFERENCE_PATTERN);
        String[] args = new String[0];
        validator.label = "validation.reference_allowed_chars";
        validator.args = args;
        addValidator(validator, -1);
    }

    /**
     * Calls the superclass require() rather than required(), then returns this as a Binding.
     */
    @Override
    public final Binding required() {
        super.require();
        return this;
    }

    @Override
    public final Binding required(String fieldName) {
        super.require(fieldName);
        return this;
    }

    /**
     * Calls the superclass optional() and returns this, so chained calls stay on this validator.
     */
    @Override
    public final ValueBinding optional() {
        super.optional();
        return this;
    }

    @Override
    public final ValueBinding optional(String fieldName) {
        super.optional(fieldName);
        return this;
    }

    @Override
    public final TextBinding require() {
        super.require();
        return this;
    }

    @Override
    public final TextBinding require(String fieldName) {
        super.require(fieldName);
        return this;
    }

    /**
     * Final, so subclasses cannot change it; it hands the text to the superclass applyValue
     * unchanged.
     */
    public final void setText(String text) {
        applyValue(text);
    }
}
