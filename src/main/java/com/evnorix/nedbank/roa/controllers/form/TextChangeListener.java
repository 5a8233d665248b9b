/*
 * Copies incoming text into ContactFormController's binding and flags it as changed, once per new
 * event.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class TextChangeListener extends ChildControllers.ValueSubscription<String> {
    public int lastIndex;
    public final ContactFormController owner;

    public TextChangeListener(ContactFormController owner, ChildControllers childControllers, ObservableValue observableValue) {
        childControllers.super(observableValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<String> eventValue) {
        // Repeated delivery of the same event index is skipped; lastIndex starts at 0, so an event
        // with index 0 is ignored.
        if (this.lastIndex != eventValue.index()) {
            this.owner.binding.setText(eventValue.getValue());
            this.owner.changed.setValue(true);
        }
        this.lastIndex = eventValue.index();
    }
}
