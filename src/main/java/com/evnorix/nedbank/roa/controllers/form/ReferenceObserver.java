/*
 * Applies a picked reference item to the reference form: its label goes into the reference field,
 * the reference is marked as set, and the context's pending reference is cleared.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.controller.BaseController;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import model.Identifiable;
import app.observable.ObservableValue;

public final class ReferenceObserver extends ChildControllers.Observer<Identifiable> {
    public final ReferenceFormController owner;

    public ReferenceObserver(ReferenceFormController owner, ChildControllers obj, ObservableValue observableValue) {
        this.owner = owner;
        obj.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<Identifiable> invocationSource) {
        // A null item changes nothing; an item with a null label leaves the field text but still
        // sets the flag and clears the pending reference.
        if (invocationSource.getValue() != null) {
            if (invocationSource.getValue().label != null) {
                this.owner.referenceField.setText(invocationSource.getValue().label);
            } else if (invocationSource.getValue().label != null) {
                this.owner.referenceField.setText(invocationSource.getValue().label);
            }
            this.owner.referenceSet.setValue(Boolean.TRUE);
            ((BaseController) this.owner.getContext()).pendingReference.setValue(null);
        }
    }
}
