/*
 * Selection list of TaxOffice items for the owning tax payment controller, filled from the given
 * list and titled by the select_ird_registration_office key.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.SelectionListController;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;

import app.controller.BaseController;

import java.util.ArrayList;

public final class IrdOfficeSelector extends SelectionListController<TaxOffice> {
    public final TaxPaymentController owner;

    @Override
    public final String getTitleKey() {
        return "select_ird_registration_office";
    }

    /**
     * The offices list goes straight to the superclass as the choices shown.
     */
    public IrdOfficeSelector(TaxPaymentController owner, BaseController appContext, ArrayList offices) {
        this.owner = owner;
        super(appContext, offices);
    }
}
