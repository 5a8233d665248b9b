/*
 * Checks NotEmpty on character sequences. initialize works out the error message for a locale from
 * the annotation, getMessage returns it, and isValid accepts null or any non-empty sequence.
 */
package app.validation;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

import constraint.NotEmpty;

import validator.ConstraintValidator;

public final class StringValidator implements ConstraintValidator {

    /**
     * Stays null until initialize runs.
     */
    public String value;

    @Override
    public String getMessage() {
        return value;
    }

    @Override
    public void initialize(Annotation annotation, String locale) throws AnalyticsConfigDefault {
        // Any annotation other than NotEmpty fails this cast with ClassCastException.
        value = AnnotationUtils.resolveMessage((NotEmpty) annotation, locale);
    }

    @Override
    public boolean isValid(Object value) {
        CharSequence validative = (CharSequence) value;
        // "" fails, while " " passes because only the length is checked. A value that is not a
        // CharSequence throws ClassCastException.
        return validative == null || validative.length() > 0;
    }
}
