/*
 * Redraws the vehicle loan screen through VehicleLoanScreen.updateDisplay whenever the watched
 * string value changes; the new string is not read here.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.StringValue;
import ui.controllers.ChildControllers;

public final class VehicleTextChangeListener extends ChildControllers.OnChange<String> {

    public final VehicleLoanScreen screen;

    public VehicleTextChangeListener(VehicleLoanScreen screen, ChildControllers controllers, StringValue value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<String> event) {
        VehicleLoanScreen.updateDisplay(screen);
    }
}
