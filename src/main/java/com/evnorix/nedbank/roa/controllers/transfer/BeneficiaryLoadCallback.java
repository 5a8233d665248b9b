/*
 * Subscription that adds each successfully loaded beneficiary to the owning select controller's
 * list. After adding it, it refreshes that controller's adapter so the new entry shows.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ChildControllers;
import controllers.Result;
import app.observable.PersistentValue;

public final class BeneficiaryLoadCallback extends ChildControllers.Subscription<Result<Beneficiary>> {
    public final BeneficiarySelectController owner;

    public BeneficiaryLoadCallback(BeneficiarySelectController owner, ChildControllers controllers, PersistentValue state) {
        controllers.super(state);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Result<Beneficiary>> value) {
        // Null events, null results and failed results return early, so the list only grows from
        // successful loads.
        if ((value == null) || (value.getValue() == null) || !value.getValue().isSuccess()) return;

        owner.beneficiaries.add(value.getValue().data);
        owner.adapter.refresh();
    }
}
