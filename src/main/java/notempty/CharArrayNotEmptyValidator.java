package notempty;

/**
 * Not-empty check of {@code char[]} values.
 */
public final class CharArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
