/*
 * Result callback for payee selection that branches on the returned code: 2 marks the payee field
 * valid and refreshes the owner, while null or any other code appends the pending payees to the
 * payee list and refreshes that list.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;
import fields.ValidatableField;

import java.io.Serializable;
import java.util.ArrayList;

public final class ValidationOrPayeeCallback extends ResultCallback {
    public final ArrayList items;
    public final PayeeSelectionController owner;

    public ValidationOrPayeeCallback(PayeeSelectionController ownerReference, ArrayList items) {
        this.owner = ownerReference;
        this.items = items;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Integer num = (Integer) serializable;
        PayeeSelectionController owner = this.owner;
        // Unlike the payee list callback, this fallback also runs on a null result.
        if (num == null || 2 != num.intValue()) {
            PayeeListController listController = owner.payeeList;
            listController.payees.addAll(this.items);
            listController.refresh();
            return;
        }
        ((ValidatableField) owner.payeeField).setValid();
        owner.refresh();
    }
}
