package notempty;

/**
 * Not-empty check of {@code float[]} values.
 */
public final class FloatArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
