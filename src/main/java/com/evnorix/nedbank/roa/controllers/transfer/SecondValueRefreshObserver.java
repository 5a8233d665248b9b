/*
 * Refreshes the second refresh controller's valid value from its own isValid check whenever the
 * observed boolean changes, and skips the update when the property is null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Property;
import formkit.Form;
import app.observable.BooleanValue;

public final class SecondValueRefreshObserver extends Form.ValueObserver<Boolean> {
    public final SecondRefreshController owner;

    public SecondValueRefreshObserver(SecondRefreshController owner, Form form, BooleanValue behaviour) {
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
