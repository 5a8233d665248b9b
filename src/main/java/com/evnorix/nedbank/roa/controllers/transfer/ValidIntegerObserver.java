/*
 * Watches an integer property and, whenever it holds a non-null value, marks the owner's amount
 * field valid and then updates the owner's state.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import core.ObserverScope;
import app.observable.ObservableValue;
import property.Property;

public final class ValidIntegerObserver extends ObserverScope.Observer<Integer> {
    public final TransferAmountController owner;

    public ValidIntegerObserver(TransferAmountController ownerReference, ObserverScope uiState, Property stateLoader) {
        this.owner = ownerReference;
        uiState.super(stateLoader);
    }

    @Override
    public final void onValueChanged(ObservableValue<Integer> e) {
        // A null value is ignored, so the field keeps its current validation state.
        if (e.getValue() != null) {
            this.owner.amountField.setValid();
            this.owner.updateState();
        }
    }
}
