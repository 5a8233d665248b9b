package transform;

/**
 * Joins two strings or applies a formatter string to a text.
 */
public interface StringCombiner {

    String combine(String first, String second);

    String format(String formatter, String text);
}
