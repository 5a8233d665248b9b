/*
 * Static wrappers for three platform calls: getting the ICU time zone for UTC, building a priority
 * queue from a comparator, and setting whether a keystore key's user authentication stays valid
 * while on body.
 */
package app.security;

import android.icu.util.TimeZone;
import android.security.keystore.KeyGenParameterSpec;

import com.huawei.hms.locationSdk.x1_2;

import java.util.PriorityQueue;

public final class CompatUtils {

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * The queue is a raw type, so the compiler does not check its element type.
     */
    @SuppressWarnings("unchecked")
    public static PriorityQueue newPriorityQueue(x1_2 comparator) {
        return new PriorityQueue(comparator);
    }

    public static void setAuthValidOnBody(KeyGenParameterSpec.Builder builder, boolean invalidate) {
        // The boolean goes straight through, so true keeps authentication valid while the device
        // stays on the body.
        builder.setUserAuthenticationValidWhileOnBody(invalidate);
    }
}
