/*
 * Copies each non-null Bank from a persistent value, subscribed under the name "country", into the
 * CountryBankFormController's selectedBank.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class CountryObserver extends ChildControllers.ValueSubscription<Bank> {

    public final CountryBankFormController outer;

    public CountryObserver(CountryBankFormController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super("country", observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Bank> value) {
        // Null events or values are skipped, so selectedBank keeps its last bank.
        if (value != null && value.getValue() != null) {
            outer.selectedBank.setValue(value.getValue());
        }
    }
}
