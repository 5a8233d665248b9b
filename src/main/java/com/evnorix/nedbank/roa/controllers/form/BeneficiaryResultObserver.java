/*
 * Listens to a persistent Branch value under a ChildControllers parent. It passes each non-null
 * branch to the BranchSelectionController as a successful Result.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class BeneficiaryResultObserver extends ChildControllers.ValueSubscription<Branch> {

    public final BranchSelectionController outer;

    public BeneficiaryResultObserver(BranchSelectionController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Branch> value) {
        // Null events and empty values are skipped, leaving the controller's last result in place.
        if (value != null && value.getValue() != null) {
            Result<Branch> result = Result.success(value.getValue());
            outer.setResult(result);
        }
    }
}
