/*
 * Keeps the transfer form controller's valid value current: each change of the observed boolean
 * field re-runs validateForm on the whole controller and stores the result.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Property;
import formkit.Form;
import app.observable.BooleanValue;

public final class ValidityObserver extends Form.FieldObserver<Boolean> {
    public final TransferFormController owner;

    public ValidityObserver(TransferFormController owner, Form form, BooleanValue behaviour) {
        form.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        owner.valid.setValue(TransferFormController.validateForm(owner));
    }
}
