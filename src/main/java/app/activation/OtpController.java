/*
 * Handles the OTP step of account activation. Both submitting the code and asking for a new one go
 * through createAccountRequest with the shared ActivationState and this flow's id, and the replies
 * are handled by OtpSubmitCallback and OtpRequestCallback. The view comes from OtpFormController,
 * placed under the "activation" child, and the screen is tracked each time it is built.
 */
package app.activation;

import activation.ActivationState;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;

public final class OtpController extends OtpFormController
{
    public final ActivationState activation;

    public OtpController(final SessionController sessionController, final ActivationState activation) {
        super(sessionController);
        this.activation = activation;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACTIVATION_OTP;
    }

    @Override
    public final DialogScreen createView(final SessionViewFactory sessionViewFactory) {
        final DialogScreen screen = super.createView((SessionViewFactory)sessionViewFactory.child("activation"));
        super.getSession().analytics().trackScreen(AnalyticsTracker.Screen.ACTIVATION_OTP, super.flowId);
        return screen;
    }

    @Override
    public final void submitOtp(final String s) {
        // The callback is created with the request and the controller's children; no reference to
        // it is kept here.
        new OtpSubmitCallback(this, super.children, super.getSession().primaryCookieStore.createAccountRequest(this.activation, AuthRequest.verifyOtpRequest(s), super.flowId));
    }

    @Override
    public final void requestOtp() {
        new OtpRequestCallback(this, super.children, super.getSession().primaryCookieStore.createAccountRequest(this.activation, AuthRequest.resendOtpRequest(), super.flowId));
        super.getSession().analytics().trackAction(AnalyticsTracker.Screen.ACTIVATION_OTP, 5, super.flowId);
    }
}
