/*
 * Final AccountsListener subtype that can only be built with a message.
 */
package app.analytics2;

public final class AnalyticsConfigDefault extends AccountsListener {

    public AnalyticsConfigDefault(String message) {
        super(message);
    }
}
