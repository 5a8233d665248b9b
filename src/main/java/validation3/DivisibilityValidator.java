package validation3;

import androidx.annotation.NonNull;

import validation.ValidationException;
import validation.Validator;

import java.math.BigDecimal;

/**
 * <p>
 * Ensure the value to be validated is a multiple of value {@link #divisor}.
 * </p>
 */
public final class DivisibilityValidator<T extends Number> extends Validator {

    public final T divisor;

    /**
     * Constructor of {@link DivisibilityValidator}.
     *
     * @param divisor The divisor value with which the value should be divided,
     *                for the divisibility to pass.
     */
    public DivisibilityValidator( @NonNull final BigDecimal divisor ) {
        // The cast is unchecked, so the divisor is always held as a BigDecimal whatever T is; the
        // BigDecimal branch of validate relies on this.
        this.divisor = (T) divisor;
    }

    /**
     * Reports that the value is not divisible by the divisor.
     *
     * @param value The not-divisible value.
     */
    public final void reportNotDivisible( T value ) {
        // The failure code carries the divisor's string form, e.g. a divisor of 0.5 gives
        // "not_divisible_0.5".
        final String not_divisible_code = "not_divisible_" + divisor;
        final String val_str = value == null ? "" : value.toString();
        fail( val_str, not_divisible_code );
    }

    /**
     * Ensure the given number is divisible by divisor.
     *
     * @param value The value to be validated.
     */
    @Override
    public final void validate( Object value ) throws ValidationException {
        // A null value passes, so emptiness must be checked by another validator.
        if( value != null ) {
            Number num_value = (Number) value;
            // BigDecimal input is checked exactly, so scale does not matter: 1.50 against divisor
            // 0.5 leaves a remainder equal to zero and passes.
            boolean isBigDecimal = ( value instanceof BigDecimal );
            if( isBigDecimal ) {
                BigDecimal divisornow = (BigDecimal) divisor;
                BigDecimal remainder = ( (BigDecimal) num_value ).remainder( divisornow );
                if( remainder.compareTo( BigDecimal.ZERO ) != 0 ) {
                    reportNotDivisible( (T) num_value );
                }
                return;
            }
            // Other Number types go through double, so fractional divisors can leave rounding
            // remainders, e.g. 0.3 % 0.1 is not 0.0 and fails.
            if( num_value.doubleValue() % divisor.doubleValue() != 0.0 ) {
                reportNotDivisible( (T) num_value );
            }
        }
    }
}
