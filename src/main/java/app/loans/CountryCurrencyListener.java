/*
 * Listens to client settings and copies the currency of the settings' country into the loan
 * screen's shared currency value whenever the settings change.
 */
package app.loans;

import com.evnorix.nedbank.roa.ws.model.Country;
import app.observable.EventValue;
import app.model.ClientSettings;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class CountryCurrencyListener extends ChildControllers.OnValue<ClientSettings> {

    public final LoanScreenBase screen;

    public CountryCurrencyListener(LoanScreenBase screen, ChildControllers controllers, ObservableValue value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<ClientSettings> data) {
        // A null event, null settings or a null country are ignored, so the currency value keeps
        // whatever it held before.
        if (data != null && data.getValue() != null) {
            final Country country = data.getValue().getCountry();
            if (country != null) {
                this.screen.currency.setValue(country.getCurrency());
            }
        }
    }
}
