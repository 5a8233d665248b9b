package validation.constraints;

import app.analytics2.AnalyticsConfigDefault;

import constraint.Max;

import app.util.AnnotationUtils;

import validator.ConstraintValidator;

import java.lang.annotation.Annotation;

/**
 * 값이 지정된 최대값과 같거나 작은지 확인.
 *
 * <p>지원되는 형식:
 * <ul>
 * <li> {@link Long}
 * </ul>
 * <p>
 * <b>NOTE:</b> 이 검증자는 {@code null} 값을 유효한 값으로 간주.
 */
public final class LongMaxValidator implements ConstraintValidator
{
    public String message;
    public long maxValue;

    @Override public String getMessage()
    {
        return message;
    }

    /**
     * The bound is kept as a long so any Max value compares directly without narrowing.
     */
    @Override public void initialize(Annotation max, String fieldName) throws AnalyticsConfigDefault
    {
        message = AnnotationUtils.resolveMessage((Max) max, fieldName);

        maxValue = ((Max) max).value();
    }

    @Override public boolean isValid(Object value)
    {
        // A non-Long value, such as an Integer, fails with ClassCastException.
        Long longVal = (Long) value;

        return (longVal == null) || (longVal.compareTo(maxValue) <= 0);
    }
}
