/*
 * On any change of the watched boolean, it redraws the vehicle loan screen's display and then
 * refreshes it; unlike the term listener, it skips the estimate.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class VehicleToggleListener extends ChildControllers.OnChange<Boolean> {

    public final VehicleLoanScreen screen;

    public VehicleToggleListener(VehicleLoanScreen screen, ChildControllers controllers, BooleanValue observable) {
        controllers.super(observable);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        VehicleLoanScreen.updateDisplay(this.screen);
        this.screen.refresh();
    }
}
