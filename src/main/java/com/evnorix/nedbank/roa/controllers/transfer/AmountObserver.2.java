/*
 * Feeds each change of the observed BigDecimal amount into the owner's amount form section, which
 * refreshes its rows from it; the observer joins the given scope at construction.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.FormSection;

import core.ObserverScope;
import handlers.ValueHandler;
import app.observable.ObservableValue;
import property.Property;

import java.math.BigDecimal;

public final class AmountObserver extends ObserverScope.Observer<BigDecimal> {
    public final AmountController owner;

    public AmountObserver(AmountController owner, ObserverScope scope, Property property) {
        this.owner = owner;
        scope.super(property);
    }

    @Override
    public final void onValueChanged(ObservableValue<BigDecimal> value) {
        FormSection amountForm = this.owner.amountForm;
        // The observable itself, not its unwrapped amount, is wrapped in the ValueHandler that
        // updateRows receives.
        amountForm.updateRows(new ValueHandler(1, value));
    }
}
