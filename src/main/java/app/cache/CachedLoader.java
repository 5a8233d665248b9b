/*
 * Loader backed by CacheManager. fetch finds or creates the CacheEntry for cacheKey() and moves it
 * to the most recently used end. It starts a load when the entry is new or past its expiry. Each
 * delivered result sets the entry's expiry and cost before it is stored.
 */
package app.cache;

import app.context.ServiceContext;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;

public abstract class CachedLoader<ZenContextClass extends ServiceContext, T> extends AsyncLoader<ZenContextClass, T> implements KeyProvider<T>, CacheManager.CacheableKey<T> {

    public final CacheManager cache;
    /**
     * Set when a new entry is created, so the check that follows always loads it, and cleared
     * before execute.
     */
    public boolean loading;

    public CachedLoader(ZenContextClass context) {
        super(context);
        this.cache = context.tasks;
    }

    public abstract Date expiryOf(T result);

    /**
     * The holder is cast to CacheEntry; fetch passes only its own entries.
     */
    @Override
    public final void deliverResult(ResultHolder<T> target, LoadResult<T> new_value) {
        if (new_value.isFinished()) {
            Exception error = new_value.error;
            CacheEntry<T> entry = (CacheEntry<T>) target;
            if (error != null) {
                // Failed results expire at once unless the error tells otherwise
                entry.expiry = (error instanceof Expirable) ? ((Expirable) error).getExpiry() : new Date();
                entry.cost = (error instanceof Expirable) ? ((Expirable) error).getCost() : 1;
            } else {
                entry.expiry = expiryOf(new_value.value);
                entry.cost = (new_value.value instanceof Expirable) ? ((Expirable) new_value.value).getCost() : 1;
            }
        } else {
            // Unfinished result - keep it expired so it is loaded again
            CacheEntry<T> entry = (CacheEntry<T>) target;
            entry.expiry = Expirable.MIN_DATE;
            // Zero cost keeps an unfinished entry from counting toward the cleanup limit.
            entry.cost = 0;
        }
        super.deliverResult(target, new_value);
    }

    /**
     * Subclasses return keys for notifyKeysChanged to match; null adds none.
     */
    public Object[] extraKeys() {
        return null;
    }

    public final CacheEntry<T> fetch() {
        CacheEntry<T> entry;
        // Lookup and registration share the cache's lock with cleanup and notifyKeysChanged, so
        // two fetches for one key get one entry.
        synchronized (cache) {
            CacheKey key = cacheKey();
            WeakReference<CacheEntry> ref = cache.refs.get(key);

            entry = (ref != null) ? ref.get() : null;
            if (entry != null) {
                cache.observers.remove(entry);
                cache.observers.add(entry);
            } else {
                loading = true;
                entry = new CacheEntry<>();
                Object[] eks = extraKeys();
                if (eks != null) {
                    Collections.addAll(entry.keys, eks);
                }
                cache.refs.put(key, new WeakReference<>(entry));
                cache.observers.add(entry);
            }
        }

        // A reused entry reloads only when the current time is past its expiry.
        if (loading || new Date().after(entry.expiry)) {
            loading = false;
            execute(entry);
        }

        return entry;
    }
}
