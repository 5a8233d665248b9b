package activation2;

import java.util.LinkedHashMap;

/**
 * The activation server's token: an opaque JSON object that the app echoes back unchanged on every
 * activation step. Only the delay before the next step is read from it.
 */
public final class ActivationToken extends LinkedHashMap<String, Object> {

    /**
     * Seconds the server asks the app to wait before its next activation request; 0 when absent.
     */
    public long getDelaySeconds() {
        Object delay = get("delaySeconds");
        // Any JSON number is accepted and truncated to whole seconds (2.7 gives 2). A missing
        // value, null or a non-number gives 0.
        return delay instanceof Number ? ((Number) delay).longValue() : 0L;
    }
}
