/*
 * Re-runs the bill validation whenever the form's validity flag changes and stores the result in
 * the controller's valid value, whichever way the flag moved.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.FormValues;

import binding.Property;
import formkit.Form;

public final class PaymentStatusObserver extends Form.FieldObserver<Boolean> {
    public final BillPaymentController owner;

    public PaymentStatusObserver(BillPaymentController owner, Form form, FormValues.ValidityFlag behaviour) {
        form.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        owner.valid.setValue(BillPaymentController.validateBill(owner));
    }
}
