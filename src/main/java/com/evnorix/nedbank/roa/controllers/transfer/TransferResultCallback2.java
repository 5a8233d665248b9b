/*
 * Receives the result of a selection screen and, when the pick is confirmed, sets the chosen
 * payment period on the recurring payment controller's period picker.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.PaymentPeriod;

import java.io.Serializable;

import formkit.SelectionResult;
import navigation.ResultCallback;

public final class TransferResultCallback2 extends ResultCallback {
    public final RecurringPaymentController controller;

    public TransferResultCallback2(RecurringPaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Serializable result) {
        SelectionResult pick = (SelectionResult) result;
        // A cancelled pick leaves the current period selection unchanged.
        if (pick.isConfirmed()) {
            controller.periodPicker.selection.setValue((PaymentPeriod) pick.value);
        }
    }
}
