/*
 * Checks text against the regular expression of its Pattern annotation.
 */
package validator;

import app.analytics2.AnalyticsConfigDefault;
import constraint.Pattern;

import java.lang.annotation.Annotation;

/**
 * Null passes; a text must match the Pattern annotation's regexp as a whole.
 */
public final class PatternValidator extends MessageValidator {

    public java.util.regex.Pattern pattern;

    @Override
    public void initialize(Annotation annotation, String fieldPath) throws AnalyticsConfigDefault {
        super.initialize(annotation, fieldPath);
        // The pattern is compiled anew at each initialize, from the annotation's regexp.
        pattern = java.util.regex.Pattern.compile(((Pattern) annotation).regexp());
    }

    @Override
    public boolean isValid(Object value) {
        // matches() needs the whole text to match, and a value that is not a CharSequence fails
        // the cast.
        return value == null || pattern.matcher((CharSequence) value).matches();
    }
}
