/*
 * Subscribes through the given loader to an integer state of a TransferConfirmController and
 * unbinds on the first non-null value. When that value is 2, it sends the session home if the
 * session is validated, and clears the controller's loading flag either way.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class ConfirmStepCallback extends ChildControllers.Subscription<Integer> {
    public final TransferConfirmController owner;

    public ConfirmStepCallback(TransferConfirmController controller, ChildControllers l, PersistentValue event) {
        l.super(event);
        owner = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> t) {
        if (null == t || null == t.getValue()) return;
        unbind();

        // Unboxing comes after the null check, so no NullPointerException can occur here.
        int state = t.getValue();
        if (2 == state) {
            final TransferConfirmController transferConfirmController = owner;
            if (transferConfirmController.getSession().isValidated()) {
                transferConfirmController.getSession().getHandler().goHome();
            }
            transferConfirmController.setLoading(false);
        }
    }
}
