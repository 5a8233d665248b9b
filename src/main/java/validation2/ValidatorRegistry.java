/*
 * Maps each supported constraint annotation to the validator classes that can check it, and
 * resolves which one to use for a given field type. The table is filled once at class load with
 * eleven constraints. Each value is a ValidatorList, cast to ValidatorLocator at lookup, which
 * picks a validator class for the target class. findValidatorClass turns a null pick into an
 * AnalyticsConfigDefault naming both classes.
 */
package validation2;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;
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
import constraint.AssertFalse;
import constraint.AssertTrue;
import constraint.ArrayConstraint;
import constraint.Max;
import constraint.Min;
import constraint.NotBlank;
import constraint.NotEmpty;
import constraint.NotNull;
import constraint.Null;
import constraint.Pattern;
import constraint.Size;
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

import java.lang.annotation.Annotation;
import java.util.concurrent.ConcurrentHashMap;

import validator.AssertFalseValidator;
import validator.AssertTrueValidator;
import validator.ConstraintValidator;
import validator.NotBlankValidator;
import validator.NotNullValidator;
import validator.NullValidator;
import validator.PatternValidator;

public final class ValidatorRegistry {

  /**
   * ConcurrentHashMap allows reads from any thread but rejects null keys, so a null constraint
   * class fails at lookup.
   */
  public static final ConcurrentHashMap VALIDATORS = new ConcurrentHashMap();

  static {
    // Constraints with a single validator still use a ValidatorList, holding one entry.
    VALIDATORS.put(NotNull.class, new ValidatorList(NotNullValidator.class));
    // NotEmpty covers strings, collections, maps, object arrays and all eight primitive array
    // types, twelve validators in all.
    VALIDATORS.put(NotEmpty.class, new ValidatorList(StringValidator.class,
        CollectionValidator.class,
        MapValidator.class,
        ObjectArrayNotEmptyValidator.class,
        BooleanArrayNotEmptyValidator.class,
        ByteArrayNotEmptyValidator.class,
        CharArrayNotEmptyValidator.class,
        DoubleArrayNotEmptyValidator.class,
        FloatArrayNotEmptyValidator.class,
        IntArrayNotEmptyValidator.class,
        LongArrayNotEmptyValidator.class,
        ShortArrayNotEmptyValidator.class));
    // ArrayConstraint applies only to the listed target types; other types are rejected below.
    VALIDATORS.put(ArrayConstraint.class, new ValidatorList(StringArrayValidator.class, IntArrayValidator.class, LongArrayValidator.class, ShortArrayValidator.class));
    // Size covers the same twelve target kinds as NotEmpty, each with its own size validator.
    VALIDATORS.put(Size.class, new ValidatorList(StringSizeValidator.class,
        CollectionSizeValidator.class,
        MapSizeValidator.class,
        ObjectArraySizeValidator.class,
        BooleanArraySizeValidator.class,
        ByteArraySizeValidator.class,
        CharArraySizeValidator.class,
        DoubleArraySizeValidator.class,
        FloatArraySizeValidator.class,
        IntArraySizeValidator.class,
        LongArraySizeValidator.class,
        ShortArraySizeValidator.class));
    VALIDATORS.put(Null.class, new ValidatorList(NullValidator.class));
    // Min and Max each offer only an int and a long validator.
    VALIDATORS.put(Min.class, new ValidatorList(MinIntValidator.class, MinLongValidator.class));
    VALIDATORS.put(Max.class, new ValidatorList(IntegerMaxValidator.class, LongMaxValidator.class));
    VALIDATORS.put(AssertTrue.class, new ValidatorList(AssertTrueValidator.class));
    VALIDATORS.put(AssertFalse.class, new ValidatorList(AssertFalseValidator.class));
    VALIDATORS.put(Pattern.class, new ValidatorList(PatternValidator.class));
    VALIDATORS.put(NotBlank.class, new ValidatorList(NotBlankValidator.class));
  }

  public static <A extends Annotation> Class<? extends ConstraintValidator<A, ?>> findValidatorClass(Class<A> constraintClass, Class<?> targetClass) throws AnalyticsConfigDefault {
    // The constraint must be one of the registered keys; for any other, get returns null and the
    // call throws NullPointerException before resolving.
    Class validatorClass = ((ValidatorLocator) VALIDATORS.get(constraintClass)).resolveValidatorClass(targetClass);
    if (validatorClass == null) {
      // Simple names follow each label directly. If no Pattern validator accepts Integer, the
      // message reads "unsupported target class:Integer for constraint:Pattern".
      throw new AnalyticsConfigDefault(AnnotationUtils.builderOf("unsupported target class:").append(targetClass.getSimpleName()).append(" for constraint:").append(constraintClass.getSimpleName()).toString());
    } else {
      return validatorClass;
    }
  }
}
