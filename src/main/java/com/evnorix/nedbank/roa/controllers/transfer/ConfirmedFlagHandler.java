/*
 * Watches a persistent Boolean and switches the payment controller into its loading state when
 * that value becomes true.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class ConfirmedFlagHandler extends ChildControllers.Subscription<Boolean> {
    public final PaymentController controller;

    public ConfirmedFlagHandler(PaymentController paymentController, ChildControllers childControllers, PersistentValue value) {
        this.controller = paymentController;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // A null or false value is ignored, so this handler only ever turns loading on and never
        // turns it off.
        if (event.getValue() != null && event.getValue().booleanValue()) {
            this.controller.setLoading(Boolean.TRUE);
        }
    }
}
