/*
 * Recomputes the transfer form's validity whenever the bound text value changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.binding.TextValue;

public final class ValueUpdateListener extends ChildControllers.ValueSubscription<TextValue> {
    public final TransferFormController owner;

    public ValueUpdateListener(TransferFormController owner, ChildControllers childControllers, ObservableProperty observableProperty) {
        childControllers.super(observableProperty);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<TextValue> eventValue) {
        // The TextValue itself is ignored; computeValid reads every input from the owner, so any
        // change triggers a full re-check.
        this.owner.valid.setValue(TransferFormController.computeValid(this.owner));
    }
}
