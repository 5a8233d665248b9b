/*
 * Recomputes the details form's validity whenever the watched Boolean flag changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class FlagRefreshListener extends ChildControllers.Subscription<Boolean> {
    public final DetailsFormController owner;

    public FlagRefreshListener(DetailsFormController owner, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // The new flag value is not used here; computeValid re-reads it together with the rest of
        // the owner's state.
        this.owner.valid.setValue(DetailsFormController.computeValid(this.owner));
    }
}
