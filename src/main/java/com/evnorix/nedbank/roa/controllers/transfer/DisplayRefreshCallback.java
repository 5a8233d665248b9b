/*
 * Recomputes the transfer summary controller's display value whenever the observed boolean
 * changes. The new boolean is ignored, and the value comes entirely from computeDisplayValue on
 * the controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.BooleanValue;

public final class DisplayRefreshCallback extends ChildControllers.ValueSubscription<Boolean> {
    public final TransferSummaryController owner;

    public DisplayRefreshCallback(TransferSummaryController transferSummaryController, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = transferSummaryController;
    }

    @Override
    public void onChanged(EventValue<Boolean> event) {
        this.owner.displayValue.setValue(TransferSummaryController.computeDisplayValue(this.owner));
    }
}
