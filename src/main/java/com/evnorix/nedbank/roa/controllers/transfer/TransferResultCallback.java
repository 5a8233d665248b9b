/*
 * Observes a load result through the given loader. On success it casts the result to
 * PaymentResponse and passes it to the owner's handleResponse; error handling is not overridden
 * here.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import payment.request.PaymentResponse;
import ui.controllers.ChildControllers;

public final class TransferResultCallback extends ChildControllers.LoadObserver {
    public final TransferConfirmController owner;

    public TransferResultCallback(TransferConfirmController controller, ChildControllers l, ResultHolder observer) {
        l.super(observer);
        owner = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentResponse response = (PaymentResponse) result;
        owner.handleResponse(response);
    }
}
