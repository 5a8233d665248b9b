/*
 * Recomputes the details form's overall validity whenever the selected detail type changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class DetailRefreshListener extends ChildControllers.ValueSubscription<DetailsFormController.DetailType> {
    public final DetailsFormController owner;

    public DetailRefreshListener(DetailsFormController owner, ChildControllers childControllers, ObservableValue observableValue) {
        childControllers.super(observableValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<DetailsFormController.DetailType> eventValue) {
        // The event value is unused; computeValid reads the owner's full current state, so the
        // result is the same whichever input triggered it.
        this.owner.valid.setValue(DetailsFormController.computeValid(this.owner));
    }
}
