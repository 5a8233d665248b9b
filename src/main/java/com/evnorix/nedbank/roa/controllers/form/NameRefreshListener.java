/*
 * Recomputes the details form's validity whenever the name text changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.binding.TextValue;

public final class NameRefreshListener extends ChildControllers.ValueSubscription<TextValue> {
    public final DetailsFormController owner;

    public NameRefreshListener(DetailsFormController owner, ChildControllers childControllers, ObservableProperty observableProperty) {
        childControllers.super(observableProperty);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<TextValue> eventValue) {
        // The TextValue in the event is ignored; computeValid reads the name and every other input
        // from the owner.
        this.owner.valid.setValue(DetailsFormController.computeValid(this.owner));
    }
}
