/*
 * Picks, for one constraint annotation, the validator class that fits a field's type. TARGET_TYPES
 * maps each known validator class to the type of value it casts to. resolveValidatorClass boxes a
 * primitive field type, walks the classes in the order given to the constructor and returns the
 * first whose target type equals or is a supertype of the field's type. A class missing from the
 * map matches any type, so the order of the list decides which validator wins.
 */
package validation2;

import app.validation.CollectionValidator;
import app.validation.MapValidator;
import app.validation.StringValidator;
import app.validation.size.CollectionSizeValidator;
import app.validation.size.MapSizeValidator;
import app.validation.size.StringSizeValidator;
import arraysize.BooleanArraySizeValidator;
import arraysize.ByteArraySizeValidator;
import arraysize.CharArraySizeValidator;
import arraysize.DoubleArraySizeValidator;
import arraysize.FloatArraySizeValidator;
import arraysize.IntArraySizeValidator;
import arraysize.LongArraySizeValidator;
import arraysize.ObjectArraySizeValidator;
import arraysize.ShortArraySizeValidator;
import notempty.BooleanArrayNotEmptyValidator;
import notempty.ByteArrayNotEmptyValidator;
import notempty.CharArrayNotEmptyValidator;
import notempty.DoubleArrayNotEmptyValidator;
import notempty.FloatArrayNotEmptyValidator;
import notempty.IntArrayNotEmptyValidator;
import notempty.LongArrayNotEmptyValidator;
import notempty.ObjectArrayNotEmptyValidator;
import notempty.ShortArrayNotEmptyValidator;
import validation.MinIntValidator;
import validation.MinLongValidator;
import validation.constraints.IntegerMaxValidator;
import validation.constraints.LongMaxValidator;
import validation5.IntArrayValidator;
import validation5.LongArrayValidator;
import validation5.ShortArrayValidator;
import validation5.StringArrayValidator;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The validators of one constraint annotation. The first whose target type takes the field's type
 * is picked; a validator without a target type takes any type.
 */
public final class ValidatorList implements ValidatorLocator {

    /**
     * The type of value each validator casts to.
     */
    public static final HashMap<Class<?>, Class<?>> TARGET_TYPES = new HashMap<>();

    static {
        // Text and collection validators take any implementation of their interface: CharSequence
        // accepts String and StringBuilder alike, and Collection accepts both List and Set.
        TARGET_TYPES.put(StringValidator.class, CharSequence.class);
        TARGET_TYPES.put(CollectionValidator.class, Collection.class);
        TARGET_TYPES.put(MapValidator.class, Map.class);
        TARGET_TYPES.put(StringSizeValidator.class, CharSequence.class);
        TARGET_TYPES.put(CollectionSizeValidator.class, Collection.class);
        TARGET_TYPES.put(MapSizeValidator.class, Map.class);
        // Array targets are Java array types: Object[] also accepts String[] and other reference
        // arrays through array covariance, but no primitive array such as int[] does.
        TARGET_TYPES.put(ObjectArrayNotEmptyValidator.class, Object[].class);
        TARGET_TYPES.put(BooleanArrayNotEmptyValidator.class, boolean[].class);
        TARGET_TYPES.put(ByteArrayNotEmptyValidator.class, byte[].class);
        TARGET_TYPES.put(CharArrayNotEmptyValidator.class, char[].class);
        TARGET_TYPES.put(DoubleArrayNotEmptyValidator.class, double[].class);
        TARGET_TYPES.put(FloatArrayNotEmptyValidator.class, float[].class);
        TARGET_TYPES.put(IntArrayNotEmptyValidator.class, int[].class);
        TARGET_TYPES.put(LongArrayNotEmptyValidator.class, long[].class);
        TARGET_TYPES.put(ShortArrayNotEmptyValidator.class, short[].class);
        TARGET_TYPES.put(ObjectArraySizeValidator.class, Object[].class);
        TARGET_TYPES.put(BooleanArraySizeValidator.class, boolean[].class);
        TARGET_TYPES.put(ByteArraySizeValidator.class, byte[].class);
        TARGET_TYPES.put(CharArraySizeValidator.class, char[].class);
        TARGET_TYPES.put(DoubleArraySizeValidator.class, double[].class);
        TARGET_TYPES.put(FloatArraySizeValidator.class, float[].class);
        TARGET_TYPES.put(IntArraySizeValidator.class, int[].class);
        TARGET_TYPES.put(LongArraySizeValidator.class, long[].class);
        TARGET_TYPES.put(ShortArraySizeValidator.class, short[].class);
        // These validators target a plain boxed or String type rather than an array, so they are
        // picked for a field of that single type.
        TARGET_TYPES.put(StringArrayValidator.class, String.class);
        TARGET_TYPES.put(IntArrayValidator.class, Integer.class);
        TARGET_TYPES.put(LongArrayValidator.class, Long.class);
        TARGET_TYPES.put(ShortArrayValidator.class, Short.class);
        // Integer and Long are unrelated classes, so isAssignableFrom fails between them: an int
        // field, boxed to Integer, never picks a Long validator.
        TARGET_TYPES.put(MinIntValidator.class, Integer.class);
        TARGET_TYPES.put(MinLongValidator.class, Long.class);
        TARGET_TYPES.put(IntegerMaxValidator.class, Integer.class);
        TARGET_TYPES.put(LongMaxValidator.class, Long.class);
    }

    /**
     * Sets the search order of resolveValidatorClass. The array passed in is stored, not copied,
     * so later changes the caller makes to it show here.
     */
    public final Class<?>[] validatorClasses;

    public ValidatorList(Class<?>... validatorClasses) {
        this.validatorClasses = validatorClasses;
    }

    /**
     * A primitive field type is taken as its wrapper, since the field's value is read boxed.
     */
    @Override
    public Class resolveValidatorClass(Class cls) {
        // Boxes a primitive type. A one-element array of that type holds its default value, and
        // Array.get returns that value boxed, so int.class gives Integer 0 and so Integer.class.
        // void.class is primitive too, and Array.newInstance throws IllegalArgumentException for
        // it.
        Class<?> type = cls.isPrimitive() ? Array.get(Array.newInstance(cls, 1), 0).getClass() : cls;
        for (Class<?> validatorClass : validatorClasses) {
            Class<?> targetType = TARGET_TYPES.get(validatorClass);
            // A null target means the class is not in TARGET_TYPES, so it fits any field. Example:
            // for a String field and the classes (CollectionValidator, StringValidator),
            // Collection is not assignable from String, so StringValidator is returned.
            if (targetType == null || targetType.isAssignableFrom(type)) {
                return validatorClass;
            }
        }
        // When no class fits the field's type, the caller gets null.
        return null;
    }
}
