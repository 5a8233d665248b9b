/*
 * Tracks pending results and task sources, each mapped to a Boolean flag, so that cancelAll can
 * fail them all with one status. Both maps are synchronized and weak-keyed, so an entry drops out
 * once nothing else strongly holds its key.
 */
package api.connection;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import apiclient.StatusException;
import tasks.TaskSource;

public final class ClientRegistry {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map taskSources = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean z, Status status) {
        HashMap hashMap;
        HashMap pendingMap;
        // Each map is copied while holding its own lock, because building the HashMap iterates the
        // synchronized map; the failure calls then run on the copies without holding either lock.
        synchronized (this.pendingResults) {
            pendingMap = new HashMap(this.pendingResults);
        }
        synchronized (this.taskSources) {
            hashMap = new HashMap(this.taskSources);
        }
        // When z is true every entry is reached; otherwise only entries flagged true are. For
        // example, {A:true, B:false} with z false reaches only A.
        for (Map.Entry entry : (Set<Map.Entry>) pendingMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).b(status);
            }
        }
        for (Map.Entry taskEntry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) taskEntry.getValue()).booleanValue()) {
                ((TaskSource) taskEntry.getKey()).setException(new StatusException(status));
            }
        }
    }
}
