/*
 * Keeps the fixed deposit screen's currency in step with the client settings. Each change copies
 * the currency of the settings' country into the screen's currency value.
 */
package app.investments;

import app.model.ClientSettings;

import com.evnorix.nedbank.roa.ws.model.Country;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.ObservableValue;

public final class CountryCurrencyObserver extends ChildControllers.ValueSubscription<ClientSettings> {
    public final FixedDepositScreen screen;

    public CountryCurrencyObserver(FixedDepositScreen screen, ChildControllers parent,
            ObservableValue observable) {
        this.screen = screen;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<ClientSettings> event) {
        // A null event, null settings or null country leaves the screen's current currency
        // unchanged.
        if (event != null && event.getValue() != null) {
            Country country = event.getValue().getCountry();
            if (country != null) {
                this.screen.currency.setValue(country.getCurrency());
            }
        }
    }
}
