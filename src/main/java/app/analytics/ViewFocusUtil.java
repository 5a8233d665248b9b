package app.analytics;

import android.view.View;

import app.util.ViewBase;

public final class ViewFocusUtil extends ViewBase {
    /**
     * The view must be focusable in touch mode to take the focus that the listener requests.
     */
    public static void enableKeyboardDismiss(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setOnTouchListener(new KeyboardDismissListener());
    }
}
