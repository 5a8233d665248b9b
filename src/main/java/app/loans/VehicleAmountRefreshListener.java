/*
 * Redraws the vehicle loan screen through VehicleLoanScreen.updateDisplay whenever the watched
 * numeric value changes; the new number itself is not read.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class VehicleAmountRefreshListener extends ChildControllers.OnChange<Double> {

    public final VehicleLoanScreen screen;

    public VehicleAmountRefreshListener(VehicleLoanScreen screen, ChildControllers controllers, ObservableValue loanToValue) {
        controllers.super(loanToValue);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Double> event) {
        VehicleLoanScreen.updateDisplay(screen);
    }
}
