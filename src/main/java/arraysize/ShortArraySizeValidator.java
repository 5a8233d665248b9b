package arraysize;

/**
 * Size check of {@code short[]} values.
 */
public final class ShortArraySizeValidator extends ArraySizeValidator {
}
