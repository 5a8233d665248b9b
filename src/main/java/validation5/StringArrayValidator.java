/*
 * Validates a String against the annotation's strArr values. initialize must run before isValid to
 * set the list and the error message, and isValid then accepts null or any listed string.
 */
package validation5;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;
import constraint.ArrayConstraint;
import validator.ConstraintValidator;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

/**
 * Checks if a field is in an allowed list of values
 */
final public class StringArrayValidator implements ConstraintValidator {

    public String errorMessage;
    public List<String> allowedValues;

    @Override
    public final String getMessage() {
        return errorMessage;
    }

    @Override
    public final void initialize(final Annotation annotation, final String fieldName) throws AnalyticsConfigDefault {
        ArrayConstraint elements = (ArrayConstraint) annotation;
        // Arrays.asList gives a fixed-size list view over the array.
        allowedValues = Arrays.asList(elements.strArr());
        // The default message names the field and the list; for example, "type" with {"A", "B"}
        // gives "type must in strArr:[A, B]".
        errorMessage = AnnotationUtils.resolveMessage(elements.message(), fieldName + " must in strArr:" + Arrays.toString(elements.strArr()));
    }

    @Override
    public final boolean isValid(final Object value) {
        String input = (String) value;
        // Matching uses String.equals, so it is case-sensitive: "a" fails against {"A"}, and null
        // passes.
        return input == null || allowedValues.contains(input);
    }
}
