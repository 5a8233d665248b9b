/*
 * Joins string, drawable, dimension, color and typeface lookup into one interface, and adds a
 * start hook and lookups that take no resource context.
 */
package app.resources;

import android.graphics.drawable.Drawable;
import app.util.LocaleFormatter;
import app.util.LocaleParser;

public interface ResourceSet<
        F extends LocaleFormatter,
        P extends LocaleParser,
        SELF extends ResourceSet<F, P, SELF>>
        extends
        ResourceProvider<F, P>,
        DrawableProvider,
        DimensionProvider,
        ColorResolver,
        TypefaceProvider {

    void onStart();

    String getString(String code, String... args);

    Drawable getDrawable(String drawableID);
}
