/*
 * List picker over prepaid meters for the purchase view, titled with the select meter key and
 * using a click dispatcher for clicks.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.controllers.ListPickerController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Meter;

import java.util.ArrayList;

import app.controller.BaseController;

public final class PrepaidMeterController extends ListPickerController<Meter> {
    public final PrepaidPurchaseController.PurchaseView controller;

    public PrepaidMeterController(PrepaidPurchaseController.PurchaseView controller, BaseController context,
                                  ArrayList<Meter> meters) {
        super(context, meters);
        this.controller = controller;
    }

    @Override
    public String getTitleKey() {
        return "select_meter";
    }

    @Override
    public View.OnClickListener createClickListener() {
        // The dispatcher is given the constant 7 and this picker; each call makes a new listener.
        return new ClickDispatcher(7, this);
    }
}
