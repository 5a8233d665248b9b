package arraysize;

/**
 * Size check of {@code byte[]} values.
 */
public final class ByteArraySizeValidator extends ArraySizeValidator {
}
