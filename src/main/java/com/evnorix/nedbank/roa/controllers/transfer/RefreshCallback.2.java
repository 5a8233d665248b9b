/*
 * Recomputes the recurring transfer controller's display value each time the observed boolean
 * changes. It ignores the new boolean and derives the value from computeDisplayValue on the
 * controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.BooleanValue;

public final class RefreshCallback extends ChildControllers.ValueSubscription<Boolean> {
    public final RecurringTransferController owner;

    public RefreshCallback(RecurringTransferController recurringTransferController, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = recurringTransferController;
    }

    @Override
    public void onChanged(EventValue<Boolean> event) {
        this.owner.displayValue.setValue(RecurringTransferController.computeDisplayValue(this.owner));
    }
}
