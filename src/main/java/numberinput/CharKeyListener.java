/*
 * Key listener that accepts only the character array handed to it, stored as given without
 * copying, and reports a numeric input type with the decimal flag to the keyboard.
 */
package numberinput;

import android.text.InputType;
import android.text.method.NumberKeyListener;

public final class CharKeyListener extends NumberKeyListener {

    public final char[] acceptedChars;

    public CharKeyListener(final char[] acceptedChars) {
        this.acceptedChars = acceptedChars;
    }

    @Override
    public char[] getAcceptedChars() {
        return acceptedChars;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
