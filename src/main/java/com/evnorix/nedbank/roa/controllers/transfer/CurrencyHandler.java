/*
 * Forwards a currency picked in the currency list to the currency dialog as its result, wrapped in
 * an OptionalValue.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import ui.controllers.ChildControllers;
import control.OptionalValue;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class CurrencyHandler extends ChildControllers.ValueSubscription<String> {
    public final CurrencyDialogController dialogController;

    public CurrencyHandler(CurrencyDialogController currencyDialogController, ChildControllers childControllers, ObservableValue observableValue) {
        this.dialogController = currencyDialogController;
        childControllers.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<String> eventValue) {
        // Null events and null values are skipped, so only an actual currency reaches onResult. A
        // cancel reaches the dialog instead through CurrencySelectionView's empty cancel result.
        if (eventValue != null && eventValue.getValue() != null) {
            OptionalValue result = OptionalValue.of(eventValue.getValue());
            CurrencyDialogController currencyDialogController = this.dialogController;
            currencyDialogController.onResult(result);
        }
    }
}
