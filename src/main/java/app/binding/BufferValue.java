package app.binding;

/**
 * Text value over a character sequence.
 */
public class BufferValue implements TextValue {

    private static final long serialVersionUID = 6170293318512247161L;

    public final CharSequence content;

    public BufferValue(CharSequence content) {
        // The sequence is held as given, so later changes to it show through. content must not be
        // null, or every method throws.
        this.content = content;
    }

    /**
     * The input value for a text, or null for no text.
     */
    public static BufferValue of(CharSequence text) {
        // Copied into a String, so the value no longer follows the sequence passed in.
        return text == null ? null : new BufferValue(text.toString());
    }

    @Override
    public final int length() {
        return content.length();
    }

    @Override
    public final char charAt(int index) {
        return content.charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return content.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return content.toString();
    }
}
