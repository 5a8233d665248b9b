package arraysize;

/**
 * Size check of {@code char[]} values.
 */
public final class CharArraySizeValidator extends ArraySizeValidator {
}
