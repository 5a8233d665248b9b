/*
 * Copies each non-null Bank from a persistent value, subscribed under a caller-supplied name, into
 * the CountryBankFormController's selectedBank.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class NamedCountryObserver extends ChildControllers.ValueSubscription<Bank> {

    public final CountryBankFormController outer;

    public NamedCountryObserver(CountryBankFormController outer, ChildControllers parentController, String name, PersistentValue observable) {
        parentController.super(name, observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Bank> value) {
        // Null events or values are skipped, so the last selected bank stays in place.
        if (value != null && value.getValue() != null) {
            outer.selectedBank.setValue(value.getValue());
        }
    }
}
