/*
 * A register method carrying the RegistrationBuilder whose registerCall FeatureTaskApiCall runs;
 * the int goes to RegisterMethod, which ignores it.
 */
package api.connection;

public final class RegisterMethodImpl extends RegisterMethod {
    public final RegistrationBuilder registration;

    public RegisterMethodImpl(RegistrationBuilder registrationBuilder, ListenerHolder listenerHolder, int i2) {
        super(listenerHolder, i2);
        this.registration = registrationBuilder;
    }
}
