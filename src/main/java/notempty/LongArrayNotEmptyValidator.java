package notempty;

/**
 * Not-empty check of {@code long[]} values.
 */
public final class LongArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
