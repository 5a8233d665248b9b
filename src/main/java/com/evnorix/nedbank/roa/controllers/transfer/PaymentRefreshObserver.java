/*
 * Recomputes the bill payment controller's validity whenever the observed boolean field changes;
 * the new value is ignored because the check reads the whole controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.Property;
import formkit.Form;
import app.observable.BooleanValue;

public final class PaymentRefreshObserver extends Form.FieldObserver<Boolean> {
    public final BillPaymentController owner;

    public PaymentRefreshObserver(BillPaymentController owner, Form form, BooleanValue behaviour) {
        form.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        owner.valid.setValue(BillPaymentController.validateBill(owner));
    }
}
