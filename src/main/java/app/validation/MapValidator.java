package app.validation;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;
import java.util.Map;

import constraints.ValidationRule;

import validators.ConstraintValidator;

/**
 * Null passes; a map with no entries fails. A non-Map argument throws ClassCastException.
 */
public final class MapValidator implements ConstraintValidator {

    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(Annotation annotation, String locale) throws AnalyticsConfigDefault {
        value = AnnotationUtils.resolveMessage((ValidationRule) annotation, locale);
    }

    @Override
    public boolean isValid(Object value) {
        Map collection = (Map) value;
        return collection == null || collection.size() > 0;
    }
}
