package activation2;

import java.util.HashMap;
import java.util.Set;

/**
 * String values of one authentication step, sent as a flat JSON object (ZenAuthGson's
 * AuthenticationDataGson writes them with sorted keys).
 */
public class AuthenticationData {

    /**
     * A second put with the same key replaces the earlier value. Key order here does not matter.
     */
    private final HashMap<String, String> values = new HashMap<>();

    public final void putValue(String key, String value) {
        values.put(key, value);
    }

    public final String getValue(String key) {
        return values.get(key);
    }

    public final Set<String> getKeys() {
        // This is the live key view, so it changes with later puts.
        return values.keySet();
    }
}
