/*
 * Starts the task of a newly selected loan type. When a non-null availability rule arrives with a
 * version different from the last one seen and is enabled, it creates that rule's task from the
 * screen's context and resumes it.
 */
package app.loans;

import app.config.SessionController;
import app.observable.EventValue;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class LoanTypeChangeListener extends ChildControllers.OnValue<AvailabilityRule> {

    /**
     * Version of the last non-null event, recorded even for disabled rules. It starts at 0, so a
     * first event with version 0 starts nothing.
     */
    public int lastValue;
    public final LoanTypeScreen screen;

    public LoanTypeChangeListener(LoanTypeScreen screen, ChildControllers controllers, ObservableValue value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> data) {
        if (data != null && data.getValue() != null) {
            // only react when the value's version has changed
            if (this.lastValue != data.getVersion()) {
                final AvailabilityRule value = data.getValue();
                if (value.isEnabled()) {
                    value.createTask(this.screen.getContext()).resume();
                }
            }

            this.lastValue = data.getVersion();
        }

    }
}
