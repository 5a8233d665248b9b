/*
 * Copies a loaded Denomination into a target value for the transfer form, reacting to the first
 * real load result only.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.PersistentValue;

public final class PrepaidLoadCallback extends ChildControllers.Subscription<LoadResult<Denomination>> {
    public final PersistentValue target;
    public final TransferFormController owner;

    public PrepaidLoadCallback(TransferFormController transferFormController, ChildControllers childControllers, PersistentValue persistentValue, PersistentValue targetValue) {
        childControllers.super(persistentValue);
        this.owner = transferFormController;
        this.target = targetValue;
    }

    @Override
    public void onChanged(EventValue<LoadResult<Denomination>> event) {
        // Null events and null values are skipped without unbinding, so the subscription keeps
        // waiting for a result.
        if (!(event == null || event.getValue() == null)) {
            // After the first non-null result it unbinds, so a later change can never overwrite
            // target.
            unbind();
            // Only a success with non-null data is copied. A failure leaves target unchanged but
            // still ends the subscription.
            if (((LoadResult) event.getValue()).isSuccess() && ((LoadResult) event.getValue()).data != null) {
                this.target.setValue(((LoadResult) event.getValue()).data);
            }
        }
    }
}
