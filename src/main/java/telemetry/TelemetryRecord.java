/*
 * Telemetry record that keeps string parameters in insertion order, so they are read back in the
 * order they were first set. start stores a nanoTime mark and the wall-clock call time.
 */
package telemetry;

import java.util.LinkedHashMap;

public abstract class TelemetryRecord implements Telemetry {
    public final LinkedHashMap<String, String> params;
    public long startNanos;

    public TelemetryRecord()
    {
        this.params = new LinkedHashMap<>();
    }

    /**
     * Returns the live map, not a copy, so a change made through it changes this record.
     */
    public final LinkedHashMap<String, String> getParams() {
        return this.params;
    }

    public final void setApiName(String str) {
        // Setting the same key again replaces its value but keeps its first position in the map.
        this.params.put("apiName", str);
    }

    public final void start() {
        // nanoTime is only useful for measuring elapsed time, so callTime uses currentTimeMillis
        // to get a wall-clock stamp in milliseconds.
        this.startNanos = System.nanoTime();
        this.params.put("callTime", String.valueOf(System.currentTimeMillis()));
    }

    public final void setErrorMsg(String str) {
        this.params.put("errorMsg", str);
    }

    public final void setStatusCode(int i) {
        this.params.put("statusCode", String.valueOf(i));
    }
}
