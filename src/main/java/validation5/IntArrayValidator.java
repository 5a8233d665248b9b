/*
 * Checks an Integer against the int values listed in an ArrayConstraint annotation. initialize
 * must run before isValid: it boxes each intArr entry into allowedValues and builds the error
 * message. isValid then accepts null or any listed value.
 */
package validation5;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;
import constraint.ArrayConstraint;
import validator.ConstraintValidator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;

final public class IntArrayValidator implements ConstraintValidator {

    public String errorMessage;

    public ArrayList<Integer> allowedValues;

    @Override
    public final String getMessage() {
        return errorMessage;
    }

    @Override
    public final void initialize(final Annotation annotation, final String fieldName) throws AnalyticsConfigDefault {
        ArrayConstraint elements = (ArrayConstraint) annotation;
        // A fresh list is built on each initialize, so values from an earlier annotation do not
        // carry over.
        allowedValues = new ArrayList<>();
        for (int item : elements.intArr()) {
            allowedValues.add(item);
        }
        // The default message names the field and the list; for example, field "mode" with {1, 2}
        // gives "mode must in intArr:[1, 2]".
        errorMessage = AnnotationUtils.resolveMessage(elements.message(), fieldName + " must in intArr:" + Arrays.toString(elements.intArr()));
    }

    @Override
    public final boolean isValid(final Object value) {
        Integer input = (Integer) value;
        // Null passes, and a value that is not an Integer throws ClassCastException; with {1, 2},
        // 2 passes and 3 fails.
        return input == null || allowedValues.contains(input);
    }
}
