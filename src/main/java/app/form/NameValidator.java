/*
 * A text binding that checks input against an allowed-character pattern. The constructor builds a
 * PatternValidator from getPattern() and registers it under the label
 * validation.name_allowed_chars. The overrides of required, optional and require call the
 * superclass and then return this, so calls can be chained while keeping the needed return type.
 */
package app.form;

import java.util.regex.Pattern;

import app.binding.Binding;
import app.binding.TextBinding;
import app.binding.ValueBinding;
import validation.PatternValidator;
import validation.Validator;

public class NameValidator extends TextBinding {

    /**
     * Matches only ASCII letters, digits, hyphens and spaces, and matches the empty string as
     * well. For example "Mary-Ann 2" passes, while "O'Brien" fails on the apostrophe and "José"
     * fails on the accented letter.
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z0-9\\- ]*$");
    public static final Pattern NAME_LIST_PATTERN =
            Pattern.compile("^([a-zA-Z0-9\\-][a-zA-Z0-9\\- ]*)*$");

    public NameValidator() {
        super();
        Validator validator = new PatternValidator(getPattern());
        String[] args = new String[0];
        validator.label = "validation.name_allowed_chars";
        validator.args = args;
        addValidator(validator, -1);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are set and must not depend on them.
     */
    public Pattern getPattern() {
        return NAME_PATTERN;
    }

    /**
     * Calls the superclass require(), not required(), and returns this typed as Binding.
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
     * Delegates to the superclass and returns this typed as ValueBinding, so a chained call keeps
     * this object.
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
}
