/*
 * Handles the start step's submit result. On success it updates the controller's device state with
 * the response. A request error, or a failure during that update, is logged and clears the
 * account.
 */
package app.activation;

import app.cache.ResultHolder;
import app.resources3.LocalizedException;
import responses.ActivationResponse;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class StartSubmitCallback extends ChildControllers.ResultCallback {

    public final ActivationStartController controller;

    public StartSubmitCallback(ActivationStartController controller, ChildControllers children, ResultHolder resultHolder) {
        children.super(resultHolder);
        this.controller = controller;
    }

    @Override
    public final void onError(Exception e) {
        // The error is logged through the host handler before the stored account is cleared.
        controller.getContext().getHandler().logError(e);
        controller.getContext().clearAccount();
    }

    @Override
    public final void onSuccess(Object responseEvent) {
        ActivationResponse event = (ActivationResponse) responseEvent;
        try {
            // Any exception while applying the response is wrapped with the "general.error" key
            // before logging, and then the account is cleared just as for a request error.
            controller.deviceState.update(event);
        } catch (Exception e) {
            controller.getContext().getHandler().logError(new LocalizedException(e, "general.error"));
            controller.getContext().clearAccount();
        }
    }

}
