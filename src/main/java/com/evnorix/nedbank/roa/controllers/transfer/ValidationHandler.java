/*
 * Marks the status controller's form valid and refreshes the controller whenever the watched
 * integer changes to any non-null value. Unlike TransferStatusHandler, it does not compare the
 * value itself.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class ValidationHandler extends ChildControllers.Subscription<Integer> {
    public final StatusController controller;

    public ValidationHandler(StatusController statusController, ChildControllers childControllers, ObservableValue observableValue) {
        this.controller = statusController;
        childControllers.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        if (eventValue.getValue() != null) {
            StatusController statusController = this.controller;
            // Validity is set before refresh is called, so the refresh runs against a form already
            // marked valid.
            statusController.form.setValid();
            statusController.refresh();
        }
    }
}
