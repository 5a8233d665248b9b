/*
 * Recomputes the transfer form's validity whenever the watched Boolean changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class UpdateListener extends ChildControllers.ValueSubscription<Boolean> {
    public final TransferFormController owner;

    public UpdateListener(TransferFormController owner, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // The new value is unused; computeValid derives the result from the owner's whole current
        // state.
        this.owner.valid.setValue(TransferFormController.computeValid(this.owner));
    }
}
