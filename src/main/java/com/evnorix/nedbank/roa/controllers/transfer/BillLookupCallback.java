package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.Resource;

/**
 * Listens to the state of the bill request. Updates the bill state and the summary of
 * {@link BillTransferController} once the request is resolved successfully.
 */
public final class BillLookupCallback extends ChildControllers.Subscription<Resource<Bill>> {
    public final BillTransferController controller;

    public BillLookupCallback(BillTransferController controller, ChildControllers loader, PersistentValue state) {
        loader.super(state);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Resource<Bill>> t) {
        // Null events are ignored and the subscription stays bound. The first real value unbinds
        // it, even a failure, so there is only one outcome per lookup.
        if (null == t || null == t.getValue()) return;
        unbind();

        if (t.getValue().isSuccess()) {
            Bill bill = t.getValue().data;
            // A successful response without a bill leaves the state and the summary unchanged.
            if (null != bill) {
                controller.billState.value.setValue(bill);
                controller.summary.setValue(BillTransferController.buildSummary(controller, bill));
            }
        }
    }
}
