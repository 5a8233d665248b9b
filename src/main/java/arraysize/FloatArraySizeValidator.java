package arraysize;

/**
 * Size check of {@code float[]} values.
 */
public final class FloatArraySizeValidator extends ArraySizeValidator {
}
