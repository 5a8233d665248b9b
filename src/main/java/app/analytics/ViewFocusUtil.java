/*
 * Makes a view focusable in touch mode, so touching it takes focus and hides the keyboard.
 */
package app.analytics;

import android.view.View;

public final class ViewFocusUtil {
    public static void enableKeyboardDismiss(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setOnTouchListener(new KeyboardDismissListener());
    }
}
