/*
 * Checks that an Integer is at least the limit taken from a Min annotation; initialize stores that
 * limit and the resolved message and must run before isValid.
 */
package validation;

import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

import app.analytics2.AnalyticsConfigDefault;

import constraint.Min;

import validator.ConstraintValidator;

public final class MinIntValidator implements ConstraintValidator
{
    public long limit;
    public String message;

    public MinIntValidator()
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

    // Null passes; a limit at or above Integer.MAX_VALUE never passes.
    @Override
    public final boolean isValid(Object value)
    {
        Integer num = (Integer) value;
        // The limit is parsed from its decimal text into an Integer before comparing, e.g. limit 5
        // accepts 5 and 7 and rejects 4.
        return num == null || (this.limit < 2147483647L && num.compareTo(Integer.valueOf(Integer.parseInt("" + this.limit))) >= 0);
    }
}
