/*
 * Handles the result of a voucher payment for VoucherTransferController. It collects the voucher
 * codes from the response into the controller, then starts the controller's load and routes its
 * Boolean results into the loading state through BooleanResultHandler. Errors are passed to the
 * controller's handleError.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import java.util.ArrayList;
import java.util.Collections;
import payment.request.PaymentResponse;
import ui.controllers.ChildControllers;

public final class VoucherLoadCallback extends ChildControllers.LoadObserver {
    public final VoucherTransferController outer;

    public VoucherLoadCallback(VoucherTransferController voucherTransferController, ChildControllers childControllers, ResultHolder holder) {
        this.outer = voucherTransferController;
        childControllers.super(holder);
    }

    @Override
    public final void onError(Exception error) {
        this.outer.handleError(error);
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentResponse response = (PaymentResponse) result;
        VoucherTransferController outer = this.outer;
        if (response != null) {
            // A single non-empty voucherCode takes priority over the voucherCodes list. For
            // example, code "X" gives a one-element list, while a null or empty code falls back to
            // the response's list.
            if (response.getVoucherCode() == null || response.getVoucherCode().isEmpty()) {
                outer.voucherCodes = response.getVoucherCodes();
            } else {
                outer.voucherCodes = Collections.singletonList(response.getVoucherCode());
            }
        } else {
            // A null response still results in an empty list, and the load is started anyway.
            outer.voucherCodes = new ArrayList<>();
        }
        outer.load(outer.getContext()).subscribe(new BooleanResultHandler(this));
    }
}
