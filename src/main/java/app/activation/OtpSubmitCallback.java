/*
 * Handles the server reply to a submitted code. The reply is stored in the shared ActivationState.
 * If the reply names the PIN screen, the flow moves to CreatePinController; any other screen shows
 * an alert with the "activation.otp.incorrect.error" text and logs the wrong-OTP screen.
 */
package app.activation;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import app.config.SessionController;

import navigation.ServiceTask;

import responses.ActivationResponse;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class OtpSubmitCallback extends ChildControllers.LoadObserver
{
    public final OtpController outer;

    public OtpSubmitCallback(final OtpController outer, final ChildControllers childControllers, final ResultHolder resultHolder) {
        this.outer = outer;
        childControllers.super(resultHolder);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The reply is stored before branching, so both the PIN step and a later retry see the new
        // state.
        this.outer.activation.update((ActivationResponse) o);
        if (ActivationResponse.Screen.PIN.equals((Object)((ActivationResponse) o).getScreen())) {
            final ServiceTask task = new CreatePinController(this.outer.getSession(), this.outer.activation);
            task.navigate(task, 0);
        }
        else {
            final AlertController withType = AlertController.createWithType(this.outer.getSession(), "general.ok");
            withType.setDetail(this.outer.getSession().texts.text("activation.otp.incorrect.error"));
            this.outer.show(withType);
            this.outer.getSession().analytics().trackScreen(AnalyticsTracker.Screen.ACTIVATION_WRONG_OTP, this.outer.flowId);
        }
    }
}
