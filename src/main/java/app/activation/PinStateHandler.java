/*
 * Listens once for an integer state on behalf of the activation screen and ignores null events.
 * Value 2 closes any active session and finishes the screen with FALSE; any other value only
 * unbinds.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.PersistentValue;

import ui.controllers.ChildControllers;

public final class PinStateHandler extends ChildControllers.Subscription<Integer> {
    public final ActivationScreen owner;

    public PinStateHandler(final ActivationScreen owner, final ChildControllers childControllers, final PersistentValue persistentValue) {
        this.owner = owner;
        childControllers.super(persistentValue);
    }

    @Override
    public final void onChanged(final EventValue<Integer> eventValue) {
        if (eventValue == null || eventValue.getValue() == null) {
            return;
        }
        this.unbind();
        if (eventValue.getValue() == 2) {
            // Checked first, so close is called only when a session exists.
            if (this.owner.getSession().hasActiveSession()) {
                this.owner.getSession().activeSession().close();
            }
            this.owner.finish(Boolean.FALSE);
        }
    }
}
