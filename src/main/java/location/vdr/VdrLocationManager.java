/*
 * Hands each manager the one shared location algorithm wrapper, creating it under a lock on first
 * use.
 */
package location.vdr;

import android.content.Context;

import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

public final class VdrLocationManager {
    /**
     * Static, so every construction reassigns it to the same shared wrapper.
     */
    public static VdrLocationAlgoWrapper sharedWrapper;
    public final com.huawei.location.a_2 locationService;
    public volatile boolean initialized = false;

    /**
     * context and dbPath matter only for the construction that creates the wrapper; later ones
     * reuse it and ignore them.
     */
    public VdrLocationManager(Context context, String dbPath) {
        // The algorithm wrapper is created only once and shared (double-checked locking).
        if (VdrLocationAlgoWrapper.a == null) {
            synchronized (VdrLocationAlgoWrapper.b) {
                if (VdrLocationAlgoWrapper.a == null) {
                    VdrLocationAlgoWrapper.a = new VdrLocationAlgoWrapper(context, dbPath);
                }
            }
        }
        sharedWrapper = VdrLocationAlgoWrapper.a;
        locationService = com.huawei.location.a_2.a();
    }
}
