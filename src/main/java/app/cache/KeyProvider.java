package app.cache;

/**
 * Supplies the CacheKey under which CachedLoader finds its entry.
 */
public interface KeyProvider<T> {
    CacheKey cacheKey();
}
