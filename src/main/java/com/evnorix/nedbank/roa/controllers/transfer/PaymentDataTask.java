/*
 * Task for the once-off payment controller. Its only job is to create a PaymentDataLoader, passing
 * itself and its context so the loader can start the payment screen's data requests.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.BeneficiaryTransfer;
import app.config.SessionViewFactory;
import payment.request.OnceOffPaymentRequest;

public final class PaymentDataTask extends TaskBaseController<OnceOffPaymentRequest, BeneficiaryTransfer>.Task {
    public final PaymentController controller;

    public PaymentDataTask(PaymentController paymentController, SessionViewFactory context) {
        this.controller = paymentController;
        paymentController.super(context);
    }

    @Override
    public final TransactionController<OnceOffPaymentRequest, BeneficiaryTransfer>.Loader createLoader() {
        return new PaymentDataLoader(this, this.context);
    }
}
