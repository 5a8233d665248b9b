package arraysize;

/**
 * Size check of {@code double[]} values.
 */
public final class DoubleArraySizeValidator extends ArraySizeValidator {
}
