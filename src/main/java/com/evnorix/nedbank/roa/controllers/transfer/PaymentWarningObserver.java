/*
 * Handles the response of a payment submission. A non-empty warning message is shown in an alert,
 * and its result starts authorization through RetryHandler; with no warning, authorization starts
 * at once. An invalid-OTP service error goes to the default error handling, and any other
 * non-retryable error goes to the host's payment-error handler.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.TextUtils;
import app.cache.ResultHolder;
import app.util.Encodings;
import java.nio.charset.Charset;
import payment.request.PaymentResponse;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;
import app.webservice.ServiceErrorException;

public final class PaymentWarningObserver extends ChildControllers.LoadObserver<PaymentResponse>
{
    public final PaymentController controller;

    /**
     * @param controller The host.
     * @param container  The parent controller to detach subscriptions on unbind.
     * @param target     The result holder.
     */
    public PaymentWarningObserver(final PaymentController controller,
                                  final ChildControllers container,
                                  final ResultHolder<PaymentResponse> target)
    {
        container.super(target);
        this.controller = controller;
    }

    @Override
    public final void onError(final Exception error)
    {
        // Errors the context reports as retryable get no action in this override.
        if (!controller.getContext().isRetryable(error))
        {
            if ((error instanceof ServiceErrorException) && ((ServiceErrorException) error).hasErrorCode("otp.invalid"))
            {
                super.onError(error);
            }
            else
            {
                controller.onPaymentError(error);
            }
        }
    }

    @Override
    public final void onSuccess(final PaymentResponse data)
    {
        final Charset charset = Encodings.DEFAULT_CHARSET;
        if (!TextUtils.isEmpty(data.getWarningMsg()))
        {
            final String warningMsg = data.getWarningMsg();

            final AlertController dialog = AlertController.createWithType(controller.getContext(), "general.ok");
            dialog.setDetail(warningMsg);

            // The same authorization chain as in the else branch runs only after the dialog
            // returns a result, so the warning is seen before authorization starts.
            controller.showDialog(dialog, new RetryHandler(controller));
        }
        else
        {
            controller.createAuthorization(controller.getContext()).then(new BooleanTrueCallback(controller));
        }
    }
}
