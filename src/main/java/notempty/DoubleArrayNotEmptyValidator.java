package notempty;

/**
 * Not-empty check of {@code double[]} values.
 */
public final class DoubleArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
