/*
 * The constructor takes a listener key but keeps nothing; subclasses supply the unregister
 * behavior.
 */
package api.connection;

import androidx.annotation.NonNull;

public abstract class UnregisterMethod<A, L> {
    public UnregisterMethod(@NonNull ListenerHolder.ListenerKey<L> listenerKey) {
    }
}
