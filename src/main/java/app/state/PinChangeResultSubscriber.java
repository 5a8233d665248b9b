package app.state;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

/**
 * Finishes the PIN change screen with an OK result on any emission, whatever the integer value is.
 */
public final class PinChangeResultSubscriber extends ChildControllers.Subscription<Integer> {
    public final PinChangeController controller;

    public PinChangeResultSubscriber(PinChangeController controller, ChildControllers parent, PersistentValue observable) {
        parent.super(observable);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // The payload is never inspected, so even a null event completes the controller.
        this.controller.setResult(ControllerResult.ok());
        // The screen ends: it is taken off the stack (the stack does not follow results).
        this.controller.getContext().getHandler().close(this.controller);
    }
}
