/*
 * Watches an availability rule value for the investment calculators screen. When a new version of
 * an enabled rule arrives, it creates that rule's task with the screen's session context and
 * resumes it. The last version seen is kept in lastStatus, so a repeated event with the same
 * version does nothing.
 */
package app.investments;

import app.config.SessionController;
import navigation.NavigationEntry;
import app.model.AvailabilityRule;

import app.observable.EventValue;
import ui.controllers.BaseController;
import ui.controllers.ChildControllers;
import app.observable.ObservableValue;

public final class FixedDepositStateObserver extends ChildControllers.ValueSubscription<AvailabilityRule> {
    /**
     * Starts at 0, so an event whose version is 0 is treated as already seen.
     */
    public int lastStatus;
    public final InvestmentCalculatorsScreen owner;

    public FixedDepositStateObserver(InvestmentCalculatorsScreen owner, ChildControllers parent,
            ObservableValue observable) {
        this.owner = owner;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> event) {
        if (event != null && event.getValue() != null) {
            if (this.lastStatus != event.getVersion()) {
                NavigationEntry rule = event.getValue();
                BaseController ctrl = this.owner;
                if (rule.isEnabled()) {
                    rule.createTask((SessionController) ctrl.getContext()).resume();
                }
            }
            // The version is recorded even when the rule is disabled, so that version is not acted
            // on if it is delivered again.
            this.lastStatus = event.getVersion();
        }
    }
}
