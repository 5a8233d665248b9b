/*
 * Wraps an Android context, exposing it under three field names, and keeps one lazily created
 * cache per resource type. getResource returns the cache registered for a type, or builds one with
 * the given provider and registers it. Both lookup and clearCache run under a lock on the map, so
 * concurrent callers asking for one type get the same cache. The display density is read from the
 * context's resources on first use and then reused.
 */
package app.context;

import android.content.Context;

import app.cache.SizedCache;

import app.resources.CacheKey;
import app.resources.CacheProvider;
import app.resources.ResourceType;

import app.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @param <C> android context
 */
public class ResourceContext<C extends Context> {
    public static final Logger log = Logger.forClass(ResourceContext.class);

    public final C context;

    /** The same as {@link #context}, under the name some views read it by. */
    public final C androidContext;

    /** The same as {@link #context}: the activity of a view's context. */
    public final C activity;

    /**
     * Keyed by resource type, one cache per type; every access goes through a lock on this map.
     */
    public final HashMap<ResourceType, SizedCache<? extends CacheKey, ?>> resourceCache;

    public Integer density;

    public ResourceContext(C context) {
        this.context = context;
        this.androidContext = context;
        this.activity = context;
        resourceCache = new HashMap<>();
    }

    public int getDensity() {
        if (density != null)
            return density;

        // The assignment is what stores the value; a density set before the first call is returned
        // instead of the device value.
        return density = context.getResources().getDisplayMetrics().densityDpi;
    }

    public final <Key extends CacheKey, ResourceClass> SizedCache<Key, ResourceClass>
    getResource(ResourceType resourceType, CacheProvider<Key, ResourceClass> defaultProvider) {
        synchronized (resourceCache) {
            //noinspection unchecked
            SizedCache<Key, ResourceClass> cache = (SizedCache<Key, ResourceClass>) resourceCache.get(resourceType);

            // The provider is used only when no cache exists yet, so a later call with a different
            // provider still gets the first cache.
            if (null != cache)
                return cache;

            cache = defaultProvider.createCache();
            resourceCache.put(resourceType, cache);
            return cache;
        }
    }

    /**
     * Empties every cache and removes it, so the next getResource builds a fresh one.
     */
    public final void clearCache() {
        synchronized (resourceCache) {
            // The explicit iterator lets entries be removed inside the loop without a
            // ConcurrentModificationException.
            for (Iterator<Map.Entry<ResourceType, SizedCache<? extends CacheKey, ?>>> iterator =
                 resourceCache.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<ResourceType, SizedCache<? extends CacheKey, ?>> entry = iterator.next();
                SizedCache<? extends CacheKey, ?> cache = entry.getValue();

                log.v("* Clearing cache for %s (%s)", entry.getKey(), cache);
                cache.trimToSize(-1);
                iterator.remove();
            }
        }
    }
}
