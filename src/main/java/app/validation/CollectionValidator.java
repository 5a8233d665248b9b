/*
 * Checks NotEmpty on collections. initialize works out the error message for a locale from the
 * annotation, getMessage returns it, and isValid accepts null or any collection with at least one
 * element.
 */
package app.validation;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;
import java.util.Collection;

import constraint.NotEmpty;

import validator.ConstraintValidator;

public final class CollectionValidator implements ConstraintValidator {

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
        Collection template = (Collection) value;
        // Null passes and an empty collection fails. A value that is not a Collection throws
        // ClassCastException.
        return template == null || template.size() > 0;
    }
}
