package notempty;

import validator.MessageValidator;

import java.lang.reflect.Array;

/**
 * Null passes; an array without elements fails. The subclasses name the array type that
 * ValidatorList picks them for.
 */
public abstract class ArrayNotEmptyValidator extends MessageValidator {

    @Override
    public final boolean isValid(Object value) {
        // Array.getLength throws IllegalArgumentException when the value is not an array.
        return value == null || Array.getLength(value) > 0;
    }
}
