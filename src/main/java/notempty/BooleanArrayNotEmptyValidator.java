package notempty;

/**
 * Not-empty check of {@code boolean[]} values.
 */
public final class BooleanArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
