/*
 * Checks that a collection's size lies within the bounds of a Size annotation, both ends included.
 * initialize reads the bounds and the message once, and every isValid call uses them.
 */
package app.validation.size;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;
import java.util.Collection;

import validation2.RangeValidator;

import constraint.Size;

import validator.ConstraintValidator;

/**
 * {@link ConstraintValidator} for check the length of JDK collections.
 */
public final class CollectionSizeValidator implements ConstraintValidator
{
	public String message;

	public int min;

	public int max;

	/**
	 * Must run before isValid. It casts to Size, passes it to RangeValidator.validateRange, then
	 * copies min, max and the message resolved with keyPrefix.
	 */
	@Override
	public final void initialize(Annotation constraintAnnotation, String keyPrefix) throws AnalyticsConfigDefault
	{
		Size constraint = (Size) constraintAnnotation;
		RangeValidator.validateRange(constraint);

		min = constraint.min();
		max = constraint.max();
		message = AnnotationUtils.resolveMessage(constraint, keyPrefix);
	}

	/**
	 * A null value counts as valid. With min 1 and max 3, an empty list fails, sizes 1 to 3 pass
	 * and size 4 fails. A value that is not a Collection throws ClassCastException.
	 */
	@Override
	public final boolean isValid(final Object value)
	{
		Collection instance = (Collection) value;
		if (instance != null)
		{
			final int length = instance.size();
			if (length < min || length > max)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public final String getMessage()
	{
		return message;
	}
}
