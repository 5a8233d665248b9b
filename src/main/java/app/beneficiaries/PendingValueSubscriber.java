/*
 * One-shot listener for the detail controller. It unbinds on the first event, whatever its value,
 * and finishes the controller only if that value is Boolean.TRUE.
 */
package app.beneficiaries;

import java.io.Serializable;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class PendingValueSubscriber extends ChildControllers.Subscription<Serializable> {
    public final BeneficiaryDetailController controller;

    public PendingValueSubscriber(BeneficiaryDetailController beneficiaryDetailController, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.controller = beneficiaryDetailController;
    }

    @Override
    public final void onChanged(EventValue<Serializable> eventValue) {
        // Unbinding comes before the check, so a first value of FALSE or null ends the
        // subscription without finishing the controller.
        unbind();
        if (Boolean.TRUE.equals(eventValue.getValue())) {
            this.controller.finish(eventValue.getValue());
        }
    }
}
