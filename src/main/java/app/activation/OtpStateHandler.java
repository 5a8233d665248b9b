/*
 * Listens once for an integer state on behalf of an OtpFormController. Value 2 calls requestOtp,
 * and any other value, null included, finishes the dialog with an empty result.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.PersistentValue;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class OtpStateHandler extends ChildControllers.Subscription<Integer> {
    public final OtpFormController controller;

    public OtpStateHandler(final OtpFormController controller, final ChildControllers childControllers, final PersistentValue persistentValue) {
        this.controller = controller;
        childControllers.super(persistentValue);
    }

    @Override
    public final void onChanged(final EventValue<Integer> eventValue) {
        // Unbinds before acting, so only the first event is handled.
        this.unbind();
        if (eventValue.getValue() != null && eventValue.getValue() == 2) {
            this.controller.requestOtp();
        } else {
            this.controller.finish(ControllerResult.empty());
        }
    }
}
