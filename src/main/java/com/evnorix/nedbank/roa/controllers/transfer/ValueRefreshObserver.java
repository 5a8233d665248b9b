/*
 * Refreshes the beneficiary payment form controller's valid value from its isValid check each time
 * the observed boolean changes; a null property skips the refresh.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Property;
import formkit.Form;
import app.observable.BooleanValue;

public final class ValueRefreshObserver extends Form.ValueObserver<Boolean> {
    public final BeneficiaryPaymentFormController owner;

    public ValueRefreshObserver(BeneficiaryPaymentFormController owner, Form form, BooleanValue behaviour) {
        form.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        if (ignore != null) {
            owner.valid.setValue(owner.isValid());
        }
    }
}
