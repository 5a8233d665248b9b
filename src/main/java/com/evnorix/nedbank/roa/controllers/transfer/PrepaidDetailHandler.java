/*
 * Waits for a single prepaid-account lookup result. When the result succeeds with a non-null
 * account, it posts the account into the holder's prepaid observable and sets prepaidLabel from
 * TransferFormController.toPrepaidLabel.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

public final class PrepaidDetailHandler extends ChildControllers.Subscription<Result<PrepaidAccount>> {
    public final TransferFormController.Holder holder;

    public PrepaidDetailHandler(TransferFormController.Holder holder, ChildControllers childControllers, PersistentValue value) {
        this.holder = holder;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<Result<PrepaidAccount>> event) {
        if (event != null && event.getValue() != null) {
            // Unbinding before the success check makes this handler one-shot. The first non-null
            // result is consumed even if it is a failure, and later results no longer reach this
            // handler.
            unbind();
            if (event.getValue().isSuccess()) {
                PrepaidAccount account = event.getValue().value;
                if (account != null) {
                    TransferFormController.Holder holder = this.holder;
                    ((ObservableValue) holder.prepaid.observable).postValue(account);
                    // The label is computed from the same account that was just posted, so the two
                    // stay consistent.
                    holder.prepaidLabel.setValue(TransferFormController.toPrepaidLabel(holder.controller, account));
                }
            }
        }
    }
}
