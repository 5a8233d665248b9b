/*
 * When a load succeeds during the password change, stores the returned ActivationResponse in the
 * shared ActivationState and moves on to the OTP step, passing that same state object to
 * OtpController.
 */
package app.activation;

import app.cache.ResultHolder;
import app.config.SessionController;

import navigation.ServiceTask;

import responses.ActivationResponse;

import ui.controllers.ChildControllers;

public final class ActivationStepHandler extends ChildControllers.LoadObserver
{
    public final ChangePasswordController controller;

    public ActivationStepHandler(final ChangePasswordController controller, final ChildControllers childControllers, final ResultHolder resultHolder) {
        this.controller = controller;
        childControllers.super(resultHolder);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The state is updated before OtpController is built, so the OTP step starts from the
        // latest response.
        this.controller.activation.update((ActivationResponse) o);
        final ServiceTask task = new OtpController(this.controller.getSession(), this.controller.activation);
        task.navigate(task, 0);
    }
}
