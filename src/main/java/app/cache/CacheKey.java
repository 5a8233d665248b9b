package app.cache;

/**
 * A cache key made from the loader's class name and components; equality is by the string form.
 */
public final class CacheKey {
    public final String key;

    public CacheKey(CacheManager.CacheableKey cacheable, Object... components) {
        StringBuilder builder = new StringBuilder(cacheable.getClass().getName());
        // The object replacement character separates the key components
        for (Object component : components) {
            // Components are joined through toString, so distinct objects with the same text make
            // the same key.
            builder.append('\uFFFC').append(component);
        }
        this.key = builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CacheKey) && key.equals(((CacheKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "CacheKey{" +  key + "}";
    }
}
