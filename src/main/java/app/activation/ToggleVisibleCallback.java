/*
 * Recomputes the activation screen's continueEnabled flag each time the observed boolean changes.
 * The event's value is not read and the subscription is never unbound, so the check repeats on
 * every change.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.BooleanValue;

import ui.controllers.ChildControllers;

public final class ToggleVisibleCallback extends ChildControllers.Subscription<Boolean> {
    public final ActivationScreen outer;

    public ToggleVisibleCallback(final ActivationScreen outer, final ChildControllers childControllers, final BooleanValue setObservable) {
        this.outer = outer;
        childControllers.super(setObservable);
    }

    @Override
    public final void onChanged(final EventValue<Boolean> eventValue) {
        this.outer.continueEnabled.setValue(ActivationScreen.isContinueEnabled(this.outer));
    }
}
