package text;

/**
 * Building a text from a start and the parts appended to it.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** A text that starts with the start; parts are appended to it. */
    public static StringBuilder format(final String start) {
        // A null start throws NullPointerException from StringBuilder.
        return new StringBuilder(start);
    }
}
