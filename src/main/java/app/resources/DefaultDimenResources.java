/*
 * Concrete DimenResources that adds no behaviour of its own.
 */
package app.resources;

import android.content.Context;

public final class DefaultDimenResources extends DimenResources {
    public DefaultDimenResources(Context context, ResourceConfig source) {
        super(context, source);
    }
}
