/*
 * Checks that a map's entry count lies within the bounds of a Size annotation, both ends included.
 * The bounds and message are set once in initialize.
 */
package app.validation.size;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;
import java.util.Map;

import validation2.RangeValidator;

import constraint.Size;

import validator.ConstraintValidator;

/**
 * {@link ConstraintValidator} for check the length of JDK map.
 */
public final class MapSizeValidator implements ConstraintValidator
{
	public String message;

	public int min;

	public int max;

	/**
	 * Must run before isValid. It checks the annotation through RangeValidator.validateRange, then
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
	 * A null map counts as valid. With min 0 and max 2, an empty map passes and a map of three
	 * entries fails. A value that is not a Map throws ClassCastException.
	 */
	@Override
	public final boolean isValid(final Object value)
	{
		Map instance = (Map) value;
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
