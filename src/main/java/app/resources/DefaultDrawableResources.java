/*
 * Still-abstract DrawableResources that only forwards context, color resolver and config to its
 * parent.
 */
package app.resources;

import android.content.Context;

public abstract class DefaultDrawableResources
        extends DrawableResources {

    public DefaultDrawableResources(Context context, ColorResolver colors, ResourceConfig config) {
        super(context, colors, config);
    }
}
