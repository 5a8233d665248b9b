package app.analytics2;

/**
 * Base of the configuration exceptions; AnalyticsConfigDefault is the one the bean validation
 * throws for an invalid bean or constraint.
 */
public class AccountsListener extends Exception {

    /**
     * Without a message; getMessage() then returns null.
     */
    public AccountsListener() {
    }

    public AccountsListener(String message) {
        super(message);
    }
}
