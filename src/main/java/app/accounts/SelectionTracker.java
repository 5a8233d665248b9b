/*
 * Reacts to a chosen AvailabilityRule. When a non-null value arrives with a version different from
 * the last one seen, it starts the rule's task, unless the rule is blocked for the transfer flow's
 * session.
 */
package app.accounts;

import app.config.SessionController;
import app.observable.EventValue;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import ui.controllers.BaseController;
import ui.controllers.ChildControllers;

public final class SelectionTracker
extends ChildControllers.ValueSubscription<AvailabilityRule> {
    public int lastState;
    public final TransferFlow transferFlow;

    public SelectionTracker(TransferFlow transferFlow, ChildControllers childControllers, ObservableValue observableValue) {
        childControllers.super(observableValue);
        this.transferFlow = transferFlow;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> availabilityRuleEventValue) {
        if (availabilityRuleEventValue != null && availabilityRuleEventValue.getValue() != null) {
            // Comparing versions skips repeat deliveries of the same value. lastState starts at 0,
            // so a first delivery with version 0 is also skipped.
            if (this.lastState != availabilityRuleEventValue.getVersion()) {
                AvailabilityRule availabilityRule = availabilityRuleEventValue.getValue();
                BaseController controller = this.transferFlow;
                if (!availabilityRule.isBlocked((SessionController)controller.getSession())) {
                    availabilityRule.createTask((SessionController)controller.getSession()).start();
                }
            }
            // The version is recorded even when the rule is blocked, so the same blocked choice is
            // not retried until the version changes. Null events and null values leave lastState
            // unchanged.
            this.lastState = availabilityRuleEventValue.getVersion();
        }
    }
}
