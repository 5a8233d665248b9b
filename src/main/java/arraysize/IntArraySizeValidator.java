package arraysize;

/**
 * Size check of {@code int[]} values.
 */
public final class IntArraySizeValidator extends ArraySizeValidator {
}
