/*
 * Resolves color ints and ColorStateLists by string ID. Without a ResourceContext, a lookup goes
 * straight to ResourceLoader.load with the matching factory and the alias source. With a context,
 * the context supplies a per-type SizedCache, made on first use by the matching CacheProvider,
 * whose misses call back into getColorInt or loadColorStateList. Both factories turn the ID into
 * an Android resource name and return null when no resource has that name.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import app.context.ResourceContext;
import app.resources3.LocalizedException;
import app.cache.SizedCache;
import app.resources3.ResourceIds;

public abstract class ColorResources implements ColorResolver {
    public final Context context;
    public final ResourceConfig source;
    /**
     * Each cache built here refers back to this instance, so its misses load through the same
     * factories and source.
     */
    public final CacheProvider<CacheKey, Integer> intColorCache = new CacheProvider<CacheKey, Integer>() {
        @Override
        public final SizedCache<CacheKey, Integer> createCache() {
            return new ColorIntLoader(ColorResources.this);
        }
    };
    public final CacheProvider<CacheKey, ColorStateList> colorStateListCache = new CacheProvider<CacheKey, ColorStateList>() {
        @Override
        public final SizedCache<CacheKey, ColorStateList> createCache() {
            return new ColorStateListLoader(ColorResources.this);
        }
    };
    public final ResourceLoader.ResourceFactory intColorLoader = new ResourceLoader.ResourceFactory() {

        @Override
        public final Object create(String resourceID, Integer loaderType) {
            String realResourceID = resourceID;
            {
                // Dots become double underscores, so 'brand.primary' is looked up as
                // 'brand__primary'.
                realResourceID = realResourceID.replace(".", "__");
            }
            int id = ResourceIds.lookupId(context, realResourceID, ResourceType.COLOR);
            // An id of 0 means no such color resource, and it is returned as null rather than
            // thrown.
            return id == 0 ? null : context.getResources().getColor(id);
        }
    };
    public final ResourceLoader.ResourceFactory colorStateListLoader = new ResourceLoader.ResourceFactory() {
        @Override
        public final Object create(String resourceID, Integer loaderType) {
            String realResourceID = resourceID;
            {
                realResourceID = realResourceID.replace(".", "__");
            }
            int id = ResourceIds.lookupId(context, realResourceID, ResourceType.COLOR_STATELIST);
            return id == 0 ? null : context.getResources().getColorStateList(id);
        }
    };

    public ColorResources(Context context, ResourceConfig source) {
        this.context = context;
        this.source = source;
    }

    public final Integer getColorInt(CacheKey key) {
        // This is the uncached path, used by direct calls and by ColorIntLoader on a cache miss.
        return ResourceLoader.load(key, ResourceType.COLOR, intColorLoader,
                source);
    }

    public final ColorStateList loadColorStateList(CacheKey key) {
        return ResourceLoader.load(key, ResourceType.COLOR_STATELIST,
                colorStateListLoader, source);
    }


    @Override
    public final ColorStateList getColorStateList(ResourceContext<?> resources, String resourceID) {
        // The key holds only the ID, whereas dimension keys also carry a density.
        CacheKey key = new CacheKey(resourceID);
        if (resources == null) {
            return loadColorStateList(key);
        } else {
            SizedCache<CacheKey, ColorStateList> cache = resources
                    .getResource(ResourceType.COLOR_STATELIST, colorStateListCache);

            try {
                return cache.get(key);
            } catch (Exception e) {
                // Exceptions from the cache, including loader failures, are rewrapped through
                // LocalizedException.wrap.
                throw LocalizedException.wrap(e);
            }
        }
    }

    @Override
    public final int getColor(ResourceContext<?> context, String resourceID) {
        CacheKey key = new CacheKey(resourceID);
        if (context == null) {
            return getColorInt(key);
        } else {
            SizedCache<CacheKey, Integer> cache = context
                    .getResource(ResourceType.COLOR, intColorCache);
            try {
                return cache.get(key);
            } catch (Exception e) {
                throw LocalizedException.wrap(e);
            }
        }
    }
}
