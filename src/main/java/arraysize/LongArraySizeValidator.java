package arraysize;

/**
 * Size check of {@code long[]} values.
 */
public final class LongArraySizeValidator extends ArraySizeValidator {
}
