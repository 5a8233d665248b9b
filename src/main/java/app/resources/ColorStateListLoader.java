/*
 * Size-bounded cache of ColorStateLists, created with capacity 5000, whose misses load through
 * ColorResources.loadColorStateList. When the resources object is also an EmptyCache, a missing
 * resource yields null instead of throwing.
 */
package app.resources;

import android.content.res.ColorStateList;

import app.resources2.EmptyCache;
import app.cache.SizedCache;

public final class ColorStateListLoader
        extends SizedCache<CacheKey, ColorStateList> {

    public final ColorResources resources;

    public ColorStateListLoader(ColorResources resources) {
        super(5000);
        this.resources = resources;
    }

    @Override
    public final ColorStateList create(CacheKey dim) {
        ColorResources resources = this.resources;
        if (resources instanceof EmptyCache) {
            try {
                return resources.loadColorStateList(dim);
            } catch (MissingResourceException e) {
                return null;
            }
        } else {
            return resources.loadColorStateList(dim);
        }
    }
}
