/*
 * Recomputes the transfer form controller's validity with the shared validateForm check each time
 * the observed boolean field changes, whatever its new value.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Property;
import formkit.Form;
import app.observable.BooleanValue;

public final class ThirdValidityObserver extends Form.FieldObserver<Boolean> {
    public final TransferFormController owner;

    public ThirdValidityObserver(TransferFormController owner, Form form, BooleanValue behaviour) {
        form.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        owner.valid.setValue(TransferFormController.validateForm(owner));
    }
}
