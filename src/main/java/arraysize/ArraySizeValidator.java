package arraysize;

import app.analytics2.AnalyticsConfigDefault;
import constraint.Size;
import validation2.RangeValidator;
import validator.MessageValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

/**
 * Size check of an array: null passes, otherwise the length lies within min and max, both
 * included. The subclasses name the array type that ValidatorList picks them for.
 */
public abstract class ArraySizeValidator extends MessageValidator {

    public int min;

    public int max;

    @Override
    public final void initialize(Annotation annotation, String fieldPath) throws AnalyticsConfigDefault {
        Size size = (Size) annotation;
        RangeValidator.validateRange(size);
        min = size.min();
        max = size.max();
        super.initialize(annotation, fieldPath);
    }

    @Override
    public final boolean isValid(Object value) {
        // Null passes; combining with a required check is left to other validators.
        if (value == null) {
            return true;
        }
        // A value that is not an array throws IllegalArgumentException.
        int length = Array.getLength(value);
        // Both bounds count: with min 1 and max 3, lengths 1 to 3 pass and 0 fails.
        return length >= min && length <= max;
    }
}
