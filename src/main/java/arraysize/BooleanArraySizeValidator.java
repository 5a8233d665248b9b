package arraysize;

/**
 * Size check of {@code boolean[]} values.
 */
public final class BooleanArraySizeValidator extends ArraySizeValidator {
}
