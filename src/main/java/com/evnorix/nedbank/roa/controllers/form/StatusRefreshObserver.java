/*
 * Rebuilds the reference form's summary from the whole controller on every field state change and
 * stores it. The event's own value is not used.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import fields.FieldState;

public final class StatusRefreshObserver extends ChildControllers.Observer<FieldState> {
    public final ReferenceFormController owner;

    public StatusRefreshObserver(ReferenceFormController owner, ChildControllers obj, ObservableProperty observableProperty) {
        this.owner = owner;
        obj.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<FieldState> invocationSource) {
        ReferenceFormController controller = this.owner;
        controller.summary.setValue(ReferenceFormController.buildSummary(controller));
    }
}
