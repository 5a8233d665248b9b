package arraysize;

/**
 * Size check of {@code Object[]} values.
 */
public final class ObjectArraySizeValidator extends ArraySizeValidator {
}
