package app.validation;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

import constraints.ValidationRule;

import validators.ConstraintValidator;

/**
 * Null passes; only a zero-length sequence fails. Any other type throws ClassCastException.
 */
public final class StringValidator implements ConstraintValidator {

    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(Annotation annotation, String locale) throws AnalyticsConfigDefault {
        // The stored message comes from the rule annotation resolved for the given locale.
        value = AnnotationUtils.resolveMessage((ValidationRule) annotation, locale);
    }

    @Override
    public boolean isValid(Object value) {
        CharSequence validative = (CharSequence) value;
        return validative == null || validative.length() > 0;
    }
}
