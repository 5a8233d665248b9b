/*
 * Joins the register and unregister methods for one listener. FeatureTaskApiCall stores the pair
 * under its holder key, and RemoveListenerApiCall removes it. callback is always
 * NoOpRunnable.INSTANCE.
 */
package api.connection;

import androidx.annotation.NonNull;

public final class RegistrationPair {
    public final Runnable callback;
    public final UnregisterMethod unregisterMethod;
    public final RegisterMethod registerMethod;

    public RegistrationPair(@NonNull RegisterMethod registerMethod, @NonNull UnregisterMethod unregisterMethod) {
        NoOpRunnable noOpRunnable = NoOpRunnable.INSTANCE;
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
        this.callback = noOpRunnable;
    }
}
