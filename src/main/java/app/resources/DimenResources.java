/*
 * Resolves dimension values by string ID, acting as its own cache provider and resource factory. A
 * call without a ResourceContext loads directly, keyed by the ID and the device densityDpi. With a
 * context, it reads that context's cache, keyed by the ID and the context's density, and misses
 * load through ResourceLoader with this object as the factory. The factory maps the ID to an
 * Android resource name and returns its dimension, or null when absent.
 */
package app.resources;

import android.content.Context;
import android.util.DisplayMetrics;

import app.context.ResourceContext;
import app.resources3.LocalizedException;
import app.cache.SizedCache;
import app.resources3.ResourceIds;

public abstract class DimenResources implements DimensionProvider,
        CacheProvider<CacheKey, Float>, ResourceLoader.ResourceFactory {
    public final Context context;
    public final ResourceConfig source;

    public DimenResources(Context context, ResourceConfig source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public final float getFloat(ResourceContext<?> context,
                                String resourceID) {
        ResourceType type = ResourceType.DIMEN;
        if (context == null) {
            DisplayMetrics metrics = this.context.getResources()
                    .getDisplayMetrics();
            // Putting the density in the key keeps values for different densities apart.
            return ResourceLoader.load(
                    new CacheKey(resourceID, metrics.densityDpi), type,
                    this, source);
        } else {
            SizedCache<CacheKey, Float> cache = context.getResource(
                    type, this);
            try {
                return cache.get(new CacheKey(resourceID, context
                        .getDensity()));
            } catch (Exception e) {
                throw LocalizedException.wrap(e);
            }
        }
    }

    @Override
    public final Object create(String resourceID, Integer density) {
        String realResourceID = resourceID.replace(".", "__");
        int id = ResourceIds.lookupId(context, realResourceID, ResourceType.DIMEN);
        // getDimension returns pixels already scaled for the current display metrics.
        return id == 0 ? null : context.getResources().getDimension(id);
    }

    @Override
    public final SizedCache<CacheKey, Float> createCache() {
        // Each context's cache is created with a size of 1000.
        return new SizedCache<CacheKey, Float>(1000) {
            @Override
            public final Float create(CacheKey dim) {
                return ResourceLoader.load(dim, ResourceType.DIMEN,
                        DimenResources.this, source);
            }
        };
    }
}
