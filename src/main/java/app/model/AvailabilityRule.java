/*
 * Base for navigation entries over the session controller that decide whether they may be offered.
 */
package app.model;

import app.config.SessionController;

import java.io.Serializable;

import navigation.NavigationEntry;

public abstract class AvailabilityRule extends NavigationEntry<SessionController, Serializable, AvailabilityRule> {

    protected AvailabilityRule() {
        super(null);
    }

    public AvailabilityRule(String title) {
        super(title);
    }

    /**
     * Returns false for any controller unless a subclass overrides it.
     */
    public boolean isAvailable(SessionController c) {
        return false;
    }

}
