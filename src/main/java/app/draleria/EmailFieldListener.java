/*
 * Subscribes under a given name to a form's field value and, on each change, recomputes
 * DraleRiaController's confirmEnabled and addEnabled flags, so both buttons follow what is typed.
 */
package app.draleria;

import ui.controllers.ChildControllers;

import app.binding.TextValue;

import app.binding.ObservableProperty;

import app.observable.EventValue;

public final class EmailFieldListener extends ChildControllers.ValueSubscription<TextValue> {
    public final DraleRiaController controller;

    public EmailFieldListener(final DraleRiaController controller, final ChildControllers container, final String name, final ObservableProperty source) {
        this.controller = controller;
        container.super(name, source);

    }

    @Override
    public final void onChanged(final EventValue<TextValue> value) {
        // Both checks run over every form, not only the one whose value changed.
        controller.confirmEnabled.setValue(controller.allEmailsValid());
        controller.addEnabled.setValue(controller.allEmailsFilled());
    }
}
