/*
 * Takes the tax office chosen on a selection screen and stores it as the registration office in
 * the owner's form.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;

import navigation.ResultCallback;
import core.Result;

import java.io.Serializable;

public final class TransferResultCallback extends ResultCallback {
    public final TaxPaymentController owner;

    public TransferResultCallback(TaxPaymentController ownerReference) {
        this.owner = ownerReference;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Result result = (Result) serializable;
        // A result that is not a success leaves the registration office as it was.
        if (result.isSuccess()) {
            this.owner.form.registrationOffice.setValue((TaxOffice) result.value);
        }
    }
}
