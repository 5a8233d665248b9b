package notempty;

/**
 * Not-empty check of {@code Object[]} values.
 */
public final class ObjectArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
