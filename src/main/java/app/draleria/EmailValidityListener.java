/*
 * Subscribes under a form's name to that form's validity flag and recomputes DraleRiaController's
 * confirmEnabled and addEnabled whenever it changes; addEmailForm creates one per form.
 */
package app.draleria;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class EmailValidityListener extends ChildControllers.ValueSubscription<Boolean> {
    public final DraleRiaController controller;

    public EmailValidityListener(final DraleRiaController controller, final ChildControllers container, final String name, final BooleanValue source) {
        this.controller = controller;
        container.super(name, source);

    }

    @Override
    public final void onChanged(final EventValue<Boolean> value) {
        // Recomputed over every form, since one form's change can flip the overall result.
        controller.confirmEnabled.setValue(controller.allEmailsValid());
        controller.addEnabled.setValue(controller.allEmailsFilled());
    }
}
