/*
 * Payment form for a once-off request. Its title is fixed at construction and returned unchanged
 * by getTitle. The owning PaymentController is kept in parent, and the session, request and screen
 * id are passed on to PaymentForm.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.PaymentForm;
import app.config.SessionController;
import payment.request.OnceOffPaymentRequest;

public final class PaymentFormWithTitle extends PaymentForm<OnceOffPaymentRequest> {
    /**
     * Holds the owning PaymentController.
     */
    public final PaymentController parent;
    public final String title;

    public PaymentFormWithTitle(PaymentController controller, SessionController sessionController, OnceOffPaymentRequest request, String screenId, String title) {
        this.parent = controller;
        this.title = title;
        super(sessionController, request, screenId);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
