/*
 * Passes a country chosen in the country list to the country dialog as its result, wrapped in an
 * OptionalValue. It is the selection counterpart of CountrySelectionView, whose cancel result is
 * an empty OptionalValue.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import ui.controllers.ChildControllers;
import control.OptionalValue;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class PaymentResultHandler extends ChildControllers.Subscription<Country> {
    public final CountryDialogController dialogController;

    public PaymentResultHandler(CountryDialogController countryDialogController, ChildControllers childControllers, ObservableValue observableValue) {
        this.dialogController = countryDialogController;
        childControllers.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<Country> eventValue) {
        // Null events and null values are skipped, so clearing the selection does not report a
        // result.
        if (eventValue != null && eventValue.getValue() != null) {
            OptionalValue result = OptionalValue.of(eventValue.getValue());
            CountryDialogController countryDialogController = this.dialogController;
            countryDialogController.onResult(result);
        }
    }
}
