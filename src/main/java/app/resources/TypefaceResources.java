/*
 * FontLoader subclass that keeps its ResourceConfig and a logger. FontStyle maps style names to
 * platform typefaces, deriving the italic styles from the default and default bold faces through
 * Typeface.create.
 */
package app.resources;

import android.content.Context;
import android.graphics.Typeface;
import app.util.Logger;

public final class TypefaceResources
        extends FontLoader {

    public enum FontStyle {
        /**
         * These typefaces are created once, when the enum class initializes.
         */
        NORMAL(Typeface.DEFAULT), BOLD(Typeface.DEFAULT_BOLD), ITALIC(
                Typeface.create(
                        Typeface.DEFAULT,
                        Typeface.ITALIC)), BOLD_ITALIC(Typeface.create(
                        Typeface.DEFAULT_BOLD,
                        Typeface.ITALIC)), MONOSPACE(Typeface.MONOSPACE);

        public final Typeface typeface;

        private FontStyle(Typeface typeface) {
            this.typeface = typeface;
        }
    }

    public final Logger log = Logger.forClass(TypefaceResources.class);
    public final ResourceConfig source;

    public TypefaceResources(
            Context context,
            ResourceConfig source) {
        super(context, source);
        this.source = source;
    }
}
