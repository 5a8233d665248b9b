/*
 * Completes the payment reason controller when the follow-up form reports success. Only a result
 * of Boolean.TRUE calls onCompleted; false or null results are ignored.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BopResultListener extends ResultCallback {
    public final PaymentReasonController controller;

    public BopResultListener(PaymentReasonController paymentReasonController) {
        this.controller = paymentReasonController;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Boolean bool = (Boolean) serializable;
        if (Boolean.TRUE.equals(bool)) {
            this.controller.onCompleted(bool);
        }
    }
}
