/*
 * Checks a Short against the annotation's intArr values, which are kept as Integers. initialize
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

final public class ShortArrayValidator implements ConstraintValidator {

    public String errorMessage;

    public ArrayList<Integer> allowedValues;

    @Override
    public final String getMessage() {
        return errorMessage;
    }

    @Override
    public final void initialize(final Annotation annotation, final String fieldName) throws AnalyticsConfigDefault {
        ArrayConstraint elements = (ArrayConstraint) annotation;
        allowedValues = new ArrayList<>();
        for (int item : elements.intArr()) {
            allowedValues.add(item);
        }
        // The default message names the field and the int list; for example, "kind" with {7} gives
        // "kind must in intArr:[7]".
        errorMessage = AnnotationUtils.resolveMessage(elements.message(), fieldName + " must in intArr:" + Arrays.toString(elements.intArr()));
    }

    @Override
    public final boolean isValid(final Object value) {
        Short input = (Short) value;
        // The short is widened to int before contains, because a Short never equals an Integer;
        // with {7}, (short) 7 passes. intArr entries outside the short range can never match, and
        // null passes.
        return input == null || allowedValues.contains((int) input);
    }
}
