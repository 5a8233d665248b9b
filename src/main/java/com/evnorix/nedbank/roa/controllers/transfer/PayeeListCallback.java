/*
 * Handles the result of a screen opened from payee selection: a result of 1 appends the pending
 * payees to the owner's payee list and refreshes it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;

public final class PayeeListCallback extends ResultCallback {
    public final ArrayList items;
    public final PayeeSelectionController owner;

    public PayeeListCallback(PayeeSelectionController ownerReference, ArrayList items) {
        this.owner = ownerReference;
        this.items = items;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Integer num = (Integer) serializable;
        // Null or any other value leaves the payee list unchanged.
        if (num != null && 1 == num.intValue()) {
            PayeeListController listController = this.owner.payeeList;
            listController.payees.addAll(this.items);
            listController.refresh();
        }
    }
}
