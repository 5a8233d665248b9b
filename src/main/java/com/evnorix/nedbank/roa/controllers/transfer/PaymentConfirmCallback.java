/*
 * Closes a payment form once a child controller reports a confirmed result. Only a Boolean TRUE
 * finishes the form, passing TRUE; FALSE or null leaves it open.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Observable;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class PaymentConfirmCallback extends ChildControllers.Observer<Boolean>
{

    public final PaymentFormController controller;

    public PaymentConfirmCallback(PaymentFormController paymentController, ChildControllers owner, PersistentValue binding)
    {

        // Qualified super call: owner is the enclosing instance of the inner Observer superclass.
        owner.super(binding);

        controller = paymentController;
    }

    @Override public final void onResult(Observable<Boolean> event)
    {
        if (Boolean.TRUE.equals(event.getValue()))
            controller.finish(Boolean.TRUE);
    }

}
