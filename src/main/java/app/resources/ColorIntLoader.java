/*
 * Size-bounded cache, created with capacity 5000, whose misses load a color int through
 * ColorResources.getColorInt. When the resources object is also an EmptyCache, a missing resource
 * yields -1 instead of throwing.
 */
package app.resources;

import app.resources2.EmptyCache;
import app.cache.SizedCache;

public final class ColorIntLoader
        extends SizedCache<CacheKey, Integer> {

    public final ColorResources resources;

    public ColorIntLoader(ColorResources resources) {
        super(5000);
        this.resources = resources;
    }

    @Override
    public final Integer create(CacheKey dim) {
        ColorResources resources = this.resources;
        if (resources instanceof EmptyCache) {
            try {
                return resources.getColorInt(dim);
            } catch (MissingResourceException e) {
                return -1;
            }
        } else {
            return resources.getColorInt(dim);
        }
    }
}
