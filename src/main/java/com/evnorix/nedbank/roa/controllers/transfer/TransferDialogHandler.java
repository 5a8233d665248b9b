/*
 * Starts a bill lookup for the bill payment controller when the watched integer value becomes 2.
 * Results go to a BillLookupCallback bound to the same controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import billing.BillLookup;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.config.SessionController;
import app.observable.ObservableValue;

public final class TransferDialogHandler extends ChildControllers.Subscription<Integer> {
    public final BillPaymentController controller;

    public TransferDialogHandler(BillPaymentController billPaymentController, ChildControllers childControllers, ObservableValue observableValue) {
        this.controller = billPaymentController;
        childControllers.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // Null values, and any value other than 2, are ignored.
        if (eventValue.getValue() != null && eventValue.getValue().intValue() == 2) {
            BillPaymentController billPaymentController = this.controller;
            // Every matching change creates a new BillLookup, passing null as its second argument.
            new BillLookup((SessionController) billPaymentController.getService(), null).load(new BillLookupCallback(billPaymentController));
        }
    }
}
