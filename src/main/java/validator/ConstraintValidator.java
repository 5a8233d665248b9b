package validator;

import app.analytics2.AnalyticsConfigDefault;

import java.lang.annotation.Annotation;

/**
 * Checks one kind of constraint annotation A on values of type T. initialize runs before each
 * check with the annotation and the field path; getMessage is the text of a failed check.
 */
public interface ConstraintValidator<A extends Annotation, T> {

    void initialize(Annotation annotation, String fieldPath) throws AnalyticsConfigDefault;

    /**
     * value is an Object whatever T is; implementations cast it themselves.
     */
    boolean isValid(Object value);

    String getMessage();
}
