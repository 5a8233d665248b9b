/*
 * Picks the validator class that handles a given target type for one constraint annotation.
 */
package validation2;

import java.lang.annotation.Annotation;

import validator.ConstraintValidator;

public interface ValidatorLocator<A extends Annotation> {

  Class<? extends ConstraintValidator<A, ?>> resolveValidatorClass(Class<?> cls);
}
