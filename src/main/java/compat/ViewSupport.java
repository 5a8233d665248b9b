package compat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** View helpers of the support library, under the names the list rows use. */
public final class ViewSupport {
    /** The animators started on views, by view. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();

    private ViewSupport() {
    }

    /** A view's elevation (its shadow). */
    public static final class Elevation {
        private Elevation() {
        }

        public static void set(View view, float elevation) {
            // ViewCompat sets elevation only on platforms that support it and does nothing below,
            // so callers need no version check.
            ViewCompat.setElevation(view, elevation);
        }
    }
}
