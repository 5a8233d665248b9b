package com.evnorix.nedbank.roa.controllers.transfer;

import results.ResultListener;

import java.io.Serializable;

/**
 * Marks the form valid and finishes the confirm controller once the result is 2.
 */
public final class ConfirmedStepCallback extends ResultListener {
    public final TransferConfirmController owner;

    public ConfirmedStepCallback(TransferConfirmController o) {
        owner = o;
    }

    @Override
    public final void onResult(Serializable value) {
        // resolve the confirmed signal
        Integer confirm = (Integer) value;
        // Only the Integer 2 confirms. A null value is ignored, and a non-Integer fails the cast.
        if (null != confirm && 2 == confirm) {
            TransferConfirmController o = owner;
            o.form.setValid();
            o.finish();
        }
    }
}
