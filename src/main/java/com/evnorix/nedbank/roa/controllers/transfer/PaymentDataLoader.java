/*
 * Starts the lookups a once-off payment screen needs as soon as the loader is constructed: the
 * bank list, the holiday calendar and, unless the client has the payment-reason feature disabled,
 * the BOP grouping. Each request goes through the session's primary request runner with the
 * controller's account number. Each result holder is handed to its own callback, which either
 * writes the result into an observable on the payment controller or logs the error and clears
 * loading.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.CacheEntry;
import app.cache.ResultHolder;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.model.auth.DisabledFeature;
import com.evnorix.nedbank.roa.ws.model.transfer.BeneficiaryTransfer;
import app.config.SessionController;
import app.context.ActivityContext;
import payment.request.BanksRequest;
import payment.request.BopGroupingRequest;
import payment.request.HolidaysRequest;
import payment.request.OnceOffPaymentRequest;
import app.service.RequestRunner;

public final class PaymentDataLoader extends TransactionController<OnceOffPaymentRequest, BeneficiaryTransfer>.Loader {
    public final PaymentDataTask task;

    public PaymentDataLoader(PaymentDataTask paymentDataTask, ActivityContext context) {
        this.task = paymentDataTask;
        paymentDataTask.controller.super(context);
        PaymentController controller = paymentDataTask.controller;
        RequestRunner cookieStore = ((SessionController) controller.getContext()).primaryCookieStore;
        // cached for six hours
        CacheEntry banksEntry = cookieStore.cacheEntry(new BanksRequest(controller.accountNumber), 21600000L, new Object[]{BankingRequests.CacheGroup.DATA});
        // The callback is not stored here. It is built around the cache entry and given this
        // loader so it can reach the controller.
        new AccountLoadCallback(this, banksEntry);
        RequestRunner holidaysStore = ((SessionController) controller.getContext()).primaryCookieStore;
        // Holidays go through execute rather than cacheEntry, so no cache lifetime is attached to
        // this request here.
        ResultHolder holidaysHolder = holidaysStore.execute(new HolidaysRequest(controller.accountNumber));
        new HolidaysLoadCallback(this, holidaysHolder);
        // When PAYMENT_REASON is disabled, no grouping request is made and bopGrouping is left as
        // it was.
        if (!((SessionController) controller.getContext()).getClientInfo().isDisabledFeature(DisabledFeature.PAYMENT_REASON)) {
            RequestRunner bopGroupingStore = ((SessionController) controller.getContext()).primaryCookieStore;
            ResultHolder bopGroupingHolder = bopGroupingStore.execute(new BopGroupingRequest(controller.accountNumber));
            new BopGroupingLoadCallback(this, bopGroupingHolder);
        }
    }
}
