package notempty;

/**
 * Not-empty check of {@code short[]} values.
 */
public final class ShortArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
