/*
 * Waits for the first non-null value and then unbinds. If that value equals Boolean.FALSE, it sets
 * the list controller's refreshPending to TRUE.
 */
package app.beneficiaries;

import java.io.Serializable;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class ClosedFlagSubscriber extends ChildControllers.Subscription<Serializable> {
    public final BeneficiaryListController2 controller;

    public ClosedFlagSubscriber(BeneficiaryListController2 beneficiaryListController2, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.controller = beneficiaryListController2;
    }

    @Override
    public final void onChanged(EventValue<Serializable> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            unbind();
            // Any other non-null value, such as TRUE or a non-boolean object, still ends the
            // subscription but leaves refreshPending unchanged.
            if (eventValue.getValue().equals(Boolean.FALSE)) {
                this.controller.refreshPending = Boolean.TRUE;
            }
        }
    }
}
