/*
 * One-shot listener for the beneficiary list controller. It unbinds on the first event and
 * finishes the controller, passing the value on, only when that value is Boolean.TRUE.
 */
package app.beneficiaries;

import java.io.Serializable;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class TrueValueSubscriber extends ChildControllers.Subscription<Serializable> {
    public final BeneficiaryListController2 controller;

    @Override
    public final void onChanged(EventValue<Serializable> eventValue) {
        // Unbinding first means a FALSE or null first value ends the subscription and leaves the
        // controller open.
        unbind();
        if (Boolean.TRUE.equals(eventValue.getValue())) {
            this.controller.finish(eventValue.getValue());
        }
    }

    public TrueValueSubscriber(BeneficiaryListController2 beneficiaryListController2, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.controller = beneficiaryListController2;
    }
}
