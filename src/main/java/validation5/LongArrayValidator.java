/*
 * Checks a Long against the annotation's intArr values after widening them to long. initialize
 * must run before isValid to fill allowedValues and the error message. Null is accepted.
 */
package validation5;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;
import constraint.ArrayConstraint;
import validator.ConstraintValidator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;

final public class LongArrayValidator implements ConstraintValidator {

    public String errorMessage;

    public ArrayList<Long> allowedValues;

    @Override
    public final String getMessage() {
        return errorMessage;
    }

    @Override
    public final void initialize(final Annotation annotation, final String fieldName) throws AnalyticsConfigDefault {
        ArrayConstraint elements = (ArrayConstraint) annotation;
        allowedValues = new ArrayList<>();
        for (int item : elements.intArr()) {
            // Entries are widened to long and boxed as Long, because contains compares with equals
            // and a Long never equals an Integer.
            allowedValues.add((long) item);
        }
        // The default message names the field and the int list; for example, "id" with {5} gives
        // "id must in intArr:[5]".
        errorMessage = AnnotationUtils.resolveMessage(elements.message(), fieldName + " must in intArr:" + Arrays.toString(elements.intArr()));
    }

    @Override
    public final boolean isValid(final Object value) {
        Long input = (Long) value;
        // Null passes; with {5}, 5L passes, 6L fails, and an Integer 5 throws ClassCastException
        // at the cast.
        return input == null || allowedValues.contains(input);
    }
}
