/*
 * Recomputes the recurring-transfer screen's display state whenever the observed form Boolean
 * changes, and stores the result in displayState.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.FormObserver;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class DisplayStateHandler extends ChildControllers.ValueSubscription<Boolean> {
    public final RecurringTransferController screen;

    public DisplayStateHandler(RecurringTransferController recurringTransferController, ChildControllers childControllers, FormObserver formObserver) {
        this.screen = recurringTransferController;
        childControllers.super(formObserver);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // The event's value is not read, so any change (true, false or null) triggers a full
        // recompute through computeDisplayState.
        RecurringTransferController screen = this.screen;
        screen.displayState.setValue(RecurringTransferController.computeDisplayState(screen));
    }
}
