/*
 * Concrete ColorResources that adds no behaviour of its own.
 */
package app.resources;

import android.content.Context;

public class DefaultColorResources
        extends ColorResources {
    public DefaultColorResources(Context context, ResourceConfig source) {
        super(context, source);
    }
}
