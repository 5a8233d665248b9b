package notempty;

/**
 * Not-empty check of {@code int[]} values.
 */
public final class IntArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
