/*
 * On any change of the watched boolean, it runs the full vehicle screen update in order: recompute
 * the estimate, redraw the display, then refresh the screen.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class VehicleTermListener extends ChildControllers.OnChange<Boolean> {

    public final VehicleLoanScreen screen;

    public VehicleTermListener(VehicleLoanScreen screen, ChildControllers controllers, BooleanValue observable) {
        controllers.super(observable);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        this.screen.updateEstimate();
        VehicleLoanScreen.updateDisplay(this.screen);
        this.screen.refresh();
    }
}
