/*
 * Registry of cache entries for one ServiceContext. refs finds entries by CacheKey through weak
 * references, so unused entries can be collected. observers keeps strong references in use order
 * and is trimmed by a cleanup that runs every minute while the context is started.
 * notifyKeysChanged expires entries by their extra keys.
 */
package app.cache;

import app.context.ServiceContext;
import app.observable.EventListener;
import app.observable.EventValue;
import app.util.Logger;
import app.util.MainThread;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public final class CacheManager {
    public interface CacheableKey<T> extends KeyProvider<T> {
    }

    public static final Logger LOG = Logger.forClass(CacheManager.class);
    public final ServiceContext context;
    /**
     * An entry leaves this map only after nothing, observers included, still holds it and a
     * cleanup pass sees its reference cleared.
     */
    public final HashMap<CacheKey, WeakReference<CacheEntry>> refs = new HashMap<>();
    /**
     * Insertion order is use order, because CachedLoader.fetch removes and re-adds an entry on
     * every hit. The first element is the least recently used.
     */
    public final LinkedHashSet<CacheEntry> observers = new LinkedHashSet<>();

    public CacheManager(ServiceContext context) {
        StateObserver observer = new StateObserver();
        this.context = context;
        context.state.addListener(observer);
    }

    public final class StateObserver implements EventListener<ServiceContext.LifecycleState> {

        /**
         * It runs on the main thread and reposts itself after each pass, so removing the pending
         * post on STOPPED ends the cycle.
         */
        public final Runnable cleanupTask = new Runnable() {
            @Override
            public void run() {
                // Run the cleanup
                synchronized (CacheManager.this) {
                    Date timestamp = new Date();
                    // Drop expired items and sum the cost of the rest
                    long count = 0;
                    for (Iterator<CacheEntry> i = observers.iterator(); i.hasNext(); ) {
                        CacheEntry entry = i.next();
                        // An entry is dropped once the current time is past its expiry. Entries
                        // that stay add their cost to the total.
                        if (timestamp.after(entry.expiry)) {
                            i.remove();
                        } else {
                            count += entry.cost;
                        }
                    }

                    // Prune the oldest entries
                    long limit = 1000;
                    // Costs 400, 500 and 300 in use order total 1200. Dropping the first leaves
                    // 800, which is under 1000, so pruning stops.
                    for (Iterator<CacheEntry> i = observers.iterator(); i.hasNext() && count > limit; ) {
                        count -= i.next().cost;
                        i.remove();
                    }

                    // Forget keys whose entries were garbage-collected
                    for (Iterator<Map.Entry<CacheKey, WeakReference<CacheEntry>>> i = refs.entrySet().iterator(); i.hasNext(); ) {
                        // Only the map entry goes here; the CacheEntry it pointed to has already
                        // been collected.
                        if (i.next().getValue().get() == null) {
                            i.remove();
                        }
                    }
                }

                // Wait a minute and then run again
                MainThread.postDelayed(this, 60000);
            }
        };

        @Override
        public final void onChanged(EventValue<ServiceContext.LifecycleState> event) {
            switch (event.getValue()) {
                case STARTED:
                    // Start the periodic cleanup
                    MainThread.postDelayed(cleanupTask, 60000);
                    break;
                case STOPPED:
                    // Stop the periodic cleanup
                    MainThread.removeCallbacks(cleanupTask);
                    break;
                case DESTROYED:
                    // The cache will no longer be bound to the context
                    context.state.removeListener(this);
                    break;
            }
        }

        @Override
        public final String toString() {
            return "ZenContext.state observer for " + CacheManager.this.getClass();
        }
    }

    /**
     * Must run on the main thread. Each live entry whose keys contain a given key is expired,
     * which cancels its load and resets its value. An entry matching several keys is expired once
     * per match.
     */
    public final synchronized void notifyKeysChanged(Object... keys) {
        MainThread.check();
        for (WeakReference<CacheEntry> ref : refs.values()) {
            CacheEntry entry = ref.get();
            if (entry != null) {
                for (Object key : keys) {
                    if (entry.keys.contains(key)) {
                        entry.expire();
                    }
                }
            }
        }
    }
}
