/*
 * Handles the BOP grouping request, which PaymentDataLoader issues only when the payment-reason
 * feature is not disabled. On success the grouping from the response is stored in the controller's
 * bopGrouping value. On failure the exception is logged through the session context and loading is
 * cleared.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.zendroid.views.AsyncView;
import app.config.SessionController;
import payment.request.BopGroupingResponse;

public final class BopGroupingLoadCallback extends AsyncView.ServiceCallback {
    public final PaymentDataLoader loader;

    public BopGroupingLoadCallback(PaymentDataLoader paymentDataLoader, ResultHolder valueHolder) {
        this.loader = paymentDataLoader;
        paymentDataLoader.super(valueHolder);
    }

    @Override
    public final void onError(Exception error) {
        PaymentDataLoader loader = this.loader;
        ((SessionController) loader.task.controller.getContext()).logError(error);
        loader.task.controller.setLoading(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object result) {
        BopGroupingResponse response = (BopGroupingResponse) result;
        // Only the grouping inside the response is stored, not the response object itself.
        this.loader.task.controller.bopGrouping.setValue(response.getBopGrouping());
    }
}
