/*
 * AccountsListener subtype whose only constructor supplies a fixed message about an empty
 * hiAnalyticsUrl.
 */
package app.analytics2;

public final class EmptyAnalyticsUrlException extends AccountsListener {

    public EmptyAnalyticsUrlException() {
        super("hiAnalyticsUrl is empty");
    }
}
