/*
 * Subscribes to an integer state for a StepController.StepHolder, and the first non-null value
 * unbinds the subscription. A value of 2 navigates home through the session handler of the
 * holder's controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.PersistentValue;
import app.config.SessionController;
import ui.controllers.ChildControllers;

/**
 * State change occurred. If the state is 2, go to the home screen.
 */
public final class StepResultCallback extends ChildControllers.Subscription<Integer> {
    public final StepController.StepHolder holder;

    public StepResultCallback(StepController.StepHolder h, ChildControllers l, PersistentValue observer) {
        l.super(observer);
        this.holder = h;
    }

    @Override
    public final void onChanged(EventValue<Integer> t) {
        if (null == t || null == t.getValue()) return;
        // Any non-null value ends the subscription, even one that is not 2.
        unbind();

        int state = t.getValue();
        if (2 == state) {
            ((SessionController) holder.controller.getSession()).getHandler().goHome();
        }
    }
}
