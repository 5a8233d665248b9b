package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Helpers for drawables.
 */
public final class Drawables {

    private Drawables() {
    }

    /** Tinting. */
    public static final class Tint {

        private Tint() {
        }

        /** Tints the drawable in the colour; mutate a shared drawable first. */
        public static void apply(Drawable drawable, int color) {
            // The tint goes onto this very object; nothing is copied or mutated here, so shared
            // drawables are the caller's concern.
            DrawableCompat.setTint(drawable, color);
        }
    }
}
