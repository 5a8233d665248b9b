/*
 * Links an unregister method to its RegistrationBuilder, whose unregisterCall
 * RemoveListenerApiCall runs; the key goes to UnregisterMethod, which does not keep it.
 */
package api.connection;

public final class UnregisterMethodImpl extends UnregisterMethod {
    public final RegistrationBuilder registration;

    public UnregisterMethodImpl(RegistrationBuilder registrationBuilder, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.registration = registrationBuilder;
    }
}
