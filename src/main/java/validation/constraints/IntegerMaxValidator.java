package validation.constraints;

import app.analytics2.AnalyticsConfigDefault;

import constraint.Max;

import app.util.AnnotationUtils;

import validator.ConstraintValidator;

import java.lang.annotation.Annotation;

/**
 * int 타입 값이 지정된 최대값과 같거나 작은지 확인.
 * <ul>
 * <li>{@literal null} 값을 검증할 때는 항상 유효한 것으로 간주.
 * </ul>
 *
 * <p>지원되는 형식:
 * <ul>
 * <li> {@link Integer}
 * </ul>
 */
public final class IntegerMaxValidator implements ConstraintValidator
{
    public String message;
    public long maxValue;

    @Override public String getMessage()
    {
        return message;
    }

    /**
     * Throws AnalyticsConfigDefault when resolving the message fails; maxValue then keeps its
     * previous value.
     */
    @Override public void initialize(Annotation max, String fieldName) throws AnalyticsConfigDefault
    {
        message = AnnotationUtils.resolveMessage((Max) max, fieldName);

        maxValue = ((Max) max).value();
    }

    @Override public boolean isValid(Object value)
    {
        // A non-Integer value fails here with ClassCastException rather than returning false.
        Integer intVal = (Integer) value;

        // A bound at or above Integer.MAX_VALUE accepts every int.
        return (intVal == null) ||
            (maxValue >= Integer.MAX_VALUE) ||
            (intVal.compareTo(Integer.parseInt("" + maxValue)) <= 0);
    }
}
