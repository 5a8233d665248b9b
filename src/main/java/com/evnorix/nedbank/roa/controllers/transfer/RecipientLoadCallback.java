/*
 * Callback whose Serializable value must be a Result of TaxOffice. On success, the data is set on
 * the owner view's tax office value; a failed result leaves that value unchanged.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.io.Serializable;

import navigation.ResultCallback;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;
import controllers.Result;

public final class RecipientLoadCallback extends ResultCallback {
    public final TransferSummaryController owner;

    public RecipientLoadCallback(TransferSummaryController owner) {
        this.owner = owner;
    }

    @Override
    public final void onRecipientLoaded(Serializable value) {
        final Result<TaxOffice> result = (Result<TaxOffice>) value;
        if (result.isSuccess()) owner.view.taxOfficeValue.setValue(result.data);
    }
}
