/*
 * Wraps each non-null value of a persistent observable as a successful TitledOption Result and
 * passes it to the BopFormController as its result.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.TitledOption;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class TransferObserver extends ChildControllers.ValueSubscription {

    public final BopFormController outer;

    public TransferObserver(BopFormController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue value) {
        if (value != null && value.getValue() != null) {
            // The raw value is cast to TitledOption, so the observed value must be of that type or
            // a subtype.
            Result<TitledOption> result = Result.success((TitledOption) value.getValue());
            outer.setResult(result);
        }
    }
}
