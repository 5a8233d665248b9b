package notempty;

/**
 * Not-empty check of {@code byte[]} values.
 */
public final class ByteArrayNotEmptyValidator extends ArrayNotEmptyValidator {
}
