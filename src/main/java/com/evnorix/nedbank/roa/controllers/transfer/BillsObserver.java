/*
 * Waits for the prepaid catalog to arrive on the form, then applies the controller's chosen bill
 * once: it selects that bill in the biller picker and fills in the bill details resolved for it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidCatalog;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

import binding.Property;
import formkit.Form;
import values.WatchedValue;

public final class BillsObserver extends Form.ValueObserver<PrepaidCatalog> {
    public final BillPaymentController controller;

    public BillsObserver(BillPaymentController controller, Form form, WatchedValue catalogValue) {
        form.super(catalogValue);
        this.controller = controller;
    }

    @Override
    public void onChanged(Property<PrepaidCatalog> formList) {
        // Unbinding before the updates makes this a single step; a null or empty catalog keeps the
        // observer waiting.
        if (formList.getValue() != null && !formList.getValue().isEmpty()) {
            unbind();
            Bill bill = controller.selectedBill;
            controller.billerPicker.selection.setValue(bill);
            controller.billDetails.setValue(BillPaymentController.resolveBillDetails(controller, bill));
        }
    }
}
