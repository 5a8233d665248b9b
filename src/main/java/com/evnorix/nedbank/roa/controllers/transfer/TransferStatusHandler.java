/*
 * Reacts to the result of a launched screen. When the result is the integer 2, the status
 * controller's form is marked valid and the controller is refreshed; null and any other value
 * change nothing.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

import java.io.Serializable;

public final class TransferStatusHandler extends ResultCallback {
    public final StatusController transferController;

    public TransferStatusHandler(StatusController statusController) {
        this.transferController = statusController;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Integer num = (Integer) serializable;
        if (num != null && 2 == num.intValue()) {
            StatusController statusController = this.transferController;
            statusController.form.setValid();
            statusController.refresh();
        }
    }
}
