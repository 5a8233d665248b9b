/*
 * Receives the outcome of the bank-list request that PaymentDataLoader starts. On success the
 * BanksResponse is published into the payment controller's banks value. On failure the exception
 * is logged through the session context and the controller's loading state is switched off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.CacheEntry;
import com.evnorix.zendroid.views.AsyncView;
import app.config.SessionController;
import payment.request.BanksResponse;

public final class AccountLoadCallback extends AsyncView.ServiceCallback {
    public final PaymentDataLoader loader;

    public AccountLoadCallback(PaymentDataLoader paymentDataLoader, CacheEntry entry) {
        this.loader = paymentDataLoader;
        paymentDataLoader.super(entry);
    }

    @Override
    public final void onError(Exception error) {
        PaymentDataLoader loader = this.loader;
        ((SessionController) loader.task.controller.getContext()).logError(error);
        loader.task.controller.setLoading(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast assumes the request resolves to a BanksResponse; any other type fails with
        // ClassCastException.
        BanksResponse response = (BanksResponse) result;
        this.loader.task.controller.banks.setValue(response);
    }
}
