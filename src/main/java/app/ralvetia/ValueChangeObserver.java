/*
 * Watches an AvailabilityRule for a SwitchStateController and runs the rule's action when the rule
 * reports itself unavailable for the session.
 */
package app.ralvetia;

import app.config.SessionController;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class ValueChangeObserver extends ChildControllers.ValueSubscription<AvailabilityRule> {
    /**
     * Version of the last non-null rule seen. It starts at 0, so a first event whose version is
     * also 0 is not checked.
     */
    public int lastCount;
    public final SwitchStateController<?> outer;

    public ValueChangeObserver(SwitchStateController<?> controller, ChildControllers group, ObservableValue<AvailabilityRule> value) {
        group.super(value);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> event) {
        if (event != null) {
            AvailabilityRule rule = event.getValue();
            if (rule != null) {
                // only re-check the rule when a new version of the value arrives
                if (lastCount != event.getVersion()) {
                    // The context is cast to SessionController for both the availability check and
                    // the action.
                    if (!rule.isAvailable((SessionController) outer.getContext())) {
                        rule.getAction((SessionController) outer.getContext()).execute();
                    }
                }
                // The version is recorded whatever the outcome, so if version 4 arrives twice,
                // only the first arrival runs the check.
                lastCount = event.getVersion();
            }
        }
    }
}
