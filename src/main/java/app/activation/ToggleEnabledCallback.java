/*
 * Recomputes the activation screen's continueEnabled flag whenever the observed boolean changes.
 * The event's value is ignored and the subscription stays bound, so every change triggers a fresh
 * check.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.BooleanValue;

import ui.controllers.ChildControllers;

public final class ToggleEnabledCallback extends ChildControllers.Subscription<Boolean> {
    public final ActivationScreen outer;

    public ToggleEnabledCallback(final ActivationScreen outer, final ChildControllers childControllers, final BooleanValue setObservable) {
        this.outer = outer;
        childControllers.super(setObservable);
    }

    @Override
    public final void onChanged(final EventValue<Boolean> eventValue) {
        this.outer.continueEnabled.setValue(ActivationScreen.isContinueEnabled(this.outer));
    }
}
