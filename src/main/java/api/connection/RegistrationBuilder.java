/*
 * Mutable fields for the register call, the unregister call, the holder and a request code.
 */
package api.connection;

public final class RegistrationBuilder<A, L> {
    public RemoteCall registerCall;
    public RemoteCall unregisterCall;
    public ListenerHolder holder;
    public int requestCode;
}
