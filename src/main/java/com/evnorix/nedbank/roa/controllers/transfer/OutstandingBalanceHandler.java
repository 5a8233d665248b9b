/*
 * Copies the outstanding balance from a completed bill-payment load into the host's
 * outstandingBalance value.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.OutstandingBalanceResponse;
import ui.controllers.ChildControllers;

public final class OutstandingBalanceHandler extends ChildControllers.LoadObserver {
    public final BillPaymentHost holder;

    public OutstandingBalanceHandler(BillPaymentHost billPaymentHost, ChildControllers childControllers, ResultHolder holder) {
        this.holder = billPaymentHost;
        childControllers.super(holder);
    }

    @Override
    public final void onSuccess(Object result) {
        OutstandingBalanceResponse response = (OutstandingBalanceResponse) result;
        // A null response leaves outstandingBalance unchanged instead of clearing it.
        if (response != null) {
            this.holder.outstandingBalance.setValue(response.getOutstandingBalance());
        }
    }
}
