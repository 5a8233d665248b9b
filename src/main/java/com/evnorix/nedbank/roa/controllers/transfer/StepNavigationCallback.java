/*
 * Subscribes to an integer state through the given loader, and the first non-null value unbinds
 * it. Only the value 2 sends the session home, through the handler of the confirm page's
 * controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.PersistentValue;
import app.config.SessionController;
import ui.controllers.ChildControllers;

/**
 * Navigates to the home screen once the observed state of the {@link #owner confirm page}
 * becomes 2.
 */
public final class StepNavigationCallback extends ChildControllers.Subscription<Integer> {
    public final PaymentStepController.ConfirmPage owner;

    public StepNavigationCallback(PaymentStepController.ConfirmPage controller, ChildControllers l, PersistentValue observer) {
        l.super(observer);
        owner = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> t) {
        if (null == t || null == t.getValue()) return;
        unbind();

        // Unboxing comes after the null check. Values other than 2 still end the subscription.
        int state = t.getValue();
        if (2 == state) {
            ((SessionController) owner.controller.getSession()).getHandler().goHome();
        }
    }
}
