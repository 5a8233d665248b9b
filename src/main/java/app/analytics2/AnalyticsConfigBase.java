/*
 * Subclass of AccountsListener whose optional constructor message goes to its superclass.
 */
package app.analytics2;

public class AnalyticsConfigBase extends AccountsListener {

    public AnalyticsConfigBase() {
    }

    public AnalyticsConfigBase(String message) {
        super(message);
    }

}
