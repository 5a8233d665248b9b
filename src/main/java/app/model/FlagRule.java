/*
 * Base for Boolean navigation entries over the session controller, flagging whether a value
 * supplier was given.
 */
package app.model;

import app.config.SessionController;

import navigation.NavigationEntry;

import app.observable.BooleanValue;

public abstract class FlagRule extends NavigationEntry<SessionController, Boolean, FlagRule> {
    public boolean enabled = false;

    public FlagRule(String title, BooleanValue supplier) {
        super(title, supplier);
        // Only this constructor sets enabled; the title-only one leaves it false.
        enabled = true;
    }

    public FlagRule(String title) {
        super(title);
    }
}
