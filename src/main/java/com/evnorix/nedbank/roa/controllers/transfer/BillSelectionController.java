/*
 * Bill picker screen for a bill payment. It is an item selection controller over the given list of
 * bills, titled by the select_bill key, and item taps are handled by an ActionClickListener built
 * with 16 and this controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.nedbank.roa.controllers.ItemSelectionController;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import app.investments.ActionClickListener;
import app.config.SessionController;

import java.util.ArrayList;

public final class BillSelectionController extends ItemSelectionController<Bill> {
    public final BillPaymentController controller;

    public BillSelectionController(BillPaymentController billPaymentController, SessionController sessionController, ArrayList arrayList) {
        this.controller = billPaymentController;
        super(sessionController, arrayList);
    }

    @Override
    public final String getTitleKey() {
        return "select_bill";
    }

    @Override
    public final View.OnClickListener createClickListener() {
        // A new listener is created on every call.
        return new ActionClickListener(16, this);
    }
}
