/*
 * Keeps one query per thread for a fixed SQL string and initial parameters. forCurrentThread looks
 * up the calling thread's id in a map of weak references. A missing or collected entry triggers a
 * sweep of dead entries and a fresh query from createQuery. A live entry has its values reset
 * instead. The map's own monitor guards every lookup and sweep.
 */
package app.dao.query;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class QueryCache<T, Q extends AbstractQuery<T>> {
    public final String sql;
    public final AbstractDao<T, ?> dao;
    public final String[] values;
    public final HashMap queryByThread;

    public QueryCache(AbstractDao<T, ?> dao, String sql, String[] values) {
        this.dao = dao;
        this.sql = sql;
        this.values = values;
        queryByThread = new HashMap();
    }

    /**
     * Returns the query instance for the current thread, creating it if needed;
     * a cached instance gets its parameters reset to the initial values.
     */
    @SuppressWarnings("unchecked")
    public final Q forCurrentThread() {
        long threadId = Thread.currentThread().getId();
        synchronized (queryByThread) {
            WeakReference<Q> queryRef = (WeakReference<Q>) queryByThread.get(threadId);
            Q query = queryRef != null ? queryRef.get() : null;
            if (query == null) {
                // Sweeping happens only on a miss, so a cache hit does no extra iteration.
                cleanUpStaleEntries();
                query = createQuery();
                // Held weakly, so once no caller references the query it can be collected and its
                // entry removed by a later sweep.
                queryByThread.put(threadId, new WeakReference(query));
            } else {
                // Resets parameters changed by an earlier use on this thread back to the initial
                // values. This needs the query's array to be at least as long as values, which
                // holds when createQuery clones it.
                System.arraycopy(values, 0, query.values, 0, values.length);
            }
            return query;
        }
    }

    /**
     * Checks and removes all no longer referenced queries so they can be garbage-collected.
     */
    public final void cleanUpStaleEntries() {
        synchronized (queryByThread) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = (Iterator) queryByThread
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, WeakReference<Q>> entry = iterator.next();
                // A cleared reference means the query was collected, so its entry no longer serves
                // any thread.
                if (entry.getValue().get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    public abstract Q createQuery();

}
