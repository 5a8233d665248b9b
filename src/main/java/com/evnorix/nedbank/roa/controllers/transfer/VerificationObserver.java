/*
 * Handles the response to a verification request. Success stores the verification id on the host
 * form's verification object and marks it valid. An error goes to the default handling and also
 * marks it valid.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import payment.request.PaymentResponse;
import ui.controllers.ChildControllers;

public final class VerificationObserver extends ChildControllers.LoadObserver<PaymentResponse>
{
    public final VerificationController controller;

    /**
     * @param controller  The host.
     * @param container   The parent controller to detach subscriptions on unbind.
     * @param resultHolder    The result holder.
     */
    public VerificationObserver(final VerificationController controller,
                                final ChildControllers container,
                                final ResultHolder<PaymentResponse> resultHolder)
    {
        container.super(resultHolder);
        this.controller = controller;
    }

    @Override
    public final void onError(final Exception error)
    {
        super.onError(error);
        controller.form.verification.setValid();
    }

    @Override
    public final void onSuccess(final PaymentResponse data)
    {
        // The assignment compiles only because PaymentResponse is an OtpResponse, which lets the
        // verification id be read from the payment response.
        final OtpResponse response = data;
        controller.form.verification.setVerificationId(response.getVerificationId());
        controller.form.verification.setValid();
    }
}
