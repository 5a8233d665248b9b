/*
 * Opens a picker for tax details from the summary's details page: kind 0 picks a tax office, and
 * any other kind picks a tax payment period. Either path runs only while the session's available
 * value is not FALSE. Both read their options from the summary controller's taxOptions, and they
 * do nothing when those options are unloaded or the chosen list is empty. The picker gets a copy
 * of the list, starts on the field's current value, and reports back through a callback bound to
 * the summary controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.SelectionController;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxReferenceData;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxPaymentPeriod;
import app.observable.ObservableValue;

import java.util.ArrayList;

public final class TaxSelectionClickListener implements android.view.View.OnClickListener
{

    public final TransferSummaryController.DetailsPage controller;

    public final int kind;

    public TaxSelectionClickListener(TransferSummaryController.DetailsPage ctrl, int type)
    {

        kind = type;
        controller = ctrl;
    }

    @Override public final void onClick(View v)
    {
        TransferSummaryController.DetailsPage ui = controller;

        switch (kind)
        {
            case 0: // tax office selection

                // A null availability counts as available; only an explicit FALSE blocks the
                // picker.
                if (!Boolean.FALSE.equals(((SessionController) ui.outer.getSession()).available.getValue())) {
                    TransferSummaryController svc = ui.outer;
                    ObservableValue customerData = svc.taxOptions;
                    // This break leaves the whole switch, so the click is simply ignored.
                    if (customerData.getValue()==null || ((TaxReferenceData)customerData.getValue()).getTaxOffices().isEmpty())
                        break;

                    SelectionController advanced = new TaxOfficeSelectionController(svc, (SessionController) svc.getSession(), new ArrayList<>(((TaxReferenceData)customerData.getValue()).getTaxOffices()));
                    advanced.selectedItem = (TaxOffice) svc.taxOfficeField.property.getValue();
                    svc.showForResult(advanced, new TaxOfficeSelectedCallback(svc));
                }
                break;
            // Every kind other than 0 lands here, not only 1.
            default: // tax payment period selection
                if (!Boolean.FALSE.equals(((SessionController) ui.outer.getSession()).available.getValue())) {
                    TransferSummaryController svc = ui.outer;
                    ObservableValue customerData = svc.taxOptions;
                    if (customerData.getValue()==null || ((TaxReferenceData)customerData.getValue()).getTaxPaymentPeriods().isEmpty())
                        break;

                    SelectionController advanced = new PaymentPeriodSelectionController(svc, (SessionController) svc.getSession(), new ArrayList<>(((TaxReferenceData)customerData.getValue()).getTaxPaymentPeriods()));
                    advanced.selectedItem = (TaxPaymentPeriod) svc.paymentPeriodField.property.getValue();
                    svc.showForResult(advanced, new PaymentPeriodSelectedCallback(svc));
                }
                break;
        }
    }
}
