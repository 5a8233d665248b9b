/*
 * Checks NotEmpty on maps. initialize works out the error message for a locale from the
 * annotation, getMessage returns it, and isValid accepts null or any map with at least one entry.
 */
package app.validation;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;
import java.util.Map;

import constraint.NotEmpty;

import validator.ConstraintValidator;

public final class MapValidator implements ConstraintValidator {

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
        Map collection = (Map) value;
        // Null passes and an empty map fails. A value that is not a Map throws ClassCastException.
        return collection == null || collection.size() > 0;
    }
}
