/*
 * When the result is exactly Boolean.TRUE, issues a bill request named after the controller
 * through the session's request runner. The returned result holder is then given to a new
 * BillRequestCallback with the controller and its loader. Any other value, including null, does
 * nothing.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.service.RequestRunner;
import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillRequest;
import results.ResultListener;
import app.config.SessionController;
import ui.controllers.ChildControllers;

import java.io.Serializable;

/**
 * Requests the bill for the {@link BillTransferController} once a confirmed result arrives.
 */
public final class BillPaymentConfirmListener extends ResultListener {
    public final BillTransferController controller;

    public BillPaymentConfirmListener(BillTransferController c) {
        controller = c;
    }

    @Override
    public final void onResult(Serializable value) {
        // resolve the confirmed signal
        if (Boolean.TRUE.equals(value)) {
            BillTransferController c = controller;
            ChildControllers loader = c.loader;
            RequestRunner apiClient = ((SessionController) c.getSession()).primaryCookieStore;
            String name = c.name;
            ResultHolder result = apiClient.execute(new BillRequest(name));
            // The new callback is not stored here; it only receives the controller, the loader and
            // the result holder.
            new BillRequestCallback(c, loader, result);
        }
    }
}
