/*
 * Listens to a persistent Bank value under a ChildControllers parent. It reports each non-null
 * bank to the BeneficiaryDialogController as a successful Result.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class BeneficiaryObserver extends ChildControllers.ValueSubscription<Bank> {

    public final BeneficiaryDialogController outer;

    public BeneficiaryObserver(BeneficiaryDialogController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Bank> value) {
        // Null events and events without a bank are skipped, so a cleared value never replaces the
        // dialog's current result.
        if (value != null && value.getValue() != null) {
            Result<Bank> result = Result.success(value.getValue());
            outer.setResult(result);
        }
    }
}
