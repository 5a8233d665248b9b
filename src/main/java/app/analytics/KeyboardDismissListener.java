/*
 * Hides the soft keyboard and focuses the touched view on every touch event, not just on release.
 */
package app.analytics;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardDismissListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.requestFocus();
        // Returning false lets clickable views click through their own touch handling, so only
        // non-clickable ones need performClick on release.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !view.isClickable()) {
            view.performClick();
        }

        return false;
    }
}
