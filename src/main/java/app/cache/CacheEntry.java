/*
 * Result holder used as a cache slot. It adds an expiry, a cost counted against CacheManager's
 * limit, and keys that notifyKeysChanged matches in order to expire it.
 */
package app.cache;

import android.os.AsyncTask;
import java.util.Date;
import java.util.HashSet;

public final class CacheEntry<T> extends ResultHolder<T> implements Expirable {
    public Date expiry;
    public long cost;

    public CacheEntry() {
        expiry = Expirable.MIN_DATE;
        this.cost = 1;
    }

    public final HashSet<Object> keys = new HashSet<>();

    @Override
    public final Date getExpiry() {
        return expiry;
    }

    @Override
    public final long getCost() {
        return cost;
    }

    /**
     * Cancels any running load, marks the entry expired and resets it to an empty unfinished
     * result. It throws IllegalStateException if a loader is registered but has not started a
     * task.
     */
    public final void expire() {
        synchronized (this) {
            if (runningTask != null) {
                AsyncTask<?, ?, ?> running = runningTask.currentTask;
                if (running == null) {
                    throw new IllegalStateException("Operation not started");
                }
                running.cancel(true);
            }
        }
        expiry = Expirable.EXPIRED_DATE;
        this.setValue(new LoadResult<>(0f, null, null));
    }
}
