/*
 * List picker over payment periods for the recurring payment controller, titled by the select
 * payment period string key.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ListPickerController;
import com.evnorix.nedbank.roa.ws.model.transfer.PaymentPeriod;

import java.util.ArrayList;

import app.controller.BaseController;

public final class PaymentPeriodPicker extends ListPickerController<PaymentPeriod> {
    public final RecurringPaymentController controller;

    public PaymentPeriodPicker(RecurringPaymentController formController, BaseController context, ArrayList<PaymentPeriod> periods) {
        super(context, periods);
        controller = formController;
    }

    @Override
    public String getTitleKey() {
        return "select_payment_period";
    }
}
