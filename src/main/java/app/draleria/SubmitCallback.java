/*
 * Observes a load held in the given ResultHolder and, once it succeeds with an empty response,
 * starts the success screen for a result, passing itself to ConfirmResultCallback so that result
 * reaches its DraleRiaController.
 */
package app.draleria;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import ui.controllers.ChildControllers;

import app.cache.ResultHolder;

public final class SubmitCallback extends ChildControllers.LoadObserver<EmptyResponse> {
    public final DraleRiaController controller;

    public SubmitCallback(final DraleRiaController controller, final ChildControllers container, final ResultHolder response) {
        container.super(response);

        this.controller = controller;
    }

    @Override
    public final void onSuccess(final EmptyResponse response) {
        new DraleRiaSuccessController(controller.getSession()).startForResult(new ConfirmResultCallback(this));
    }
}
