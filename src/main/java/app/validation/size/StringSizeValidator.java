/*
 * Checks that a character sequence's length lies within the bounds of a Size annotation, both ends
 * included. The bounds and message are set once in initialize.
 */
package app.validation.size;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

import validation2.RangeValidator;

import constraint.Size;

import validator.ConstraintValidator;

/**
 * {@link ConstraintValidator} for check the length of String, StringBuffer, StringBuilder instances.
 */
public final class StringSizeValidator implements ConstraintValidator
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
	 * A null value counts as valid. Length is CharSequence.length(), which counts UTF-16 chars, so
	 * a character outside the Basic Multilingual Plane counts as 2. With max 5, "abcdef" fails. A
	 * value that is not a CharSequence throws ClassCastException.
	 */
	@Override
	public final boolean isValid(final Object value)
	{
		CharSequence instance = (CharSequence) value;
		if (instance != null)
		{
			final int length = instance.length();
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
