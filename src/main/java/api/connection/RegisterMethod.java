/*
 * Pairs a ListenerHolder with feature needs. The constructor ignores its int argument and always
 * sets features to null and autoResolve to true.
 */
package api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

public abstract class RegisterMethod<A, L> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final ListenerHolder holder;

    public RegisterMethod(@NonNull ListenerHolder listenerHolder, int i) {
        this.holder = listenerHolder;
        this.features = null;
        this.autoResolve = true;
    }
}
