/*
 * Result callback that marks the owner's amount field valid and updates the owner's state, but
 * only when the returned code is 2.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

import java.io.Serializable;

public final class ValidationCallback extends ResultCallback {
    public final TransferAmountController owner;

    public ValidationCallback(TransferAmountController ownerReference) {
        this.owner = ownerReference;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Integer num = (Integer) serializable;
        // Null or any other code leaves the field and state untouched.
        if (num != null && 2 == num.intValue()) {
            this.owner.amountField.setValid();
            this.owner.updateState();
        }
    }
}
