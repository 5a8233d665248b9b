/*
 * Checks that a Long is at least the limit taken from a Min annotation; initialize stores that
 * limit and the resolved message and must run before isValid.
 */
package validation;

import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

import app.analytics2.AnalyticsConfigDefault;

import constraint.Min;

import validator.ConstraintValidator;

public final class MinLongValidator implements ConstraintValidator
{
    public long limit;
    public String message;

    public MinLongValidator()
    {
    }

    @Override
    public final String getMessage()
    {
        return this.message;
    }

    @Override
    public final void initialize(Annotation annotation, String str) throws AnalyticsConfigDefault
    {
        Min min = (Min) annotation;
        this.message = AnnotationUtils.resolveMessage(min, str);
        this.limit = min.value();
    }

    @Override
    public final boolean isValid(Object value)
    {
        Long l = (Long) value;
        // Null counts as valid; otherwise the values are compared as longs, so limit 0 accepts 0
        // and rejects -1, and input that is not a Long throws ClassCastException.
        return l == null || l.compareTo(Long.valueOf(this.limit)) >= 0;
    }
}
