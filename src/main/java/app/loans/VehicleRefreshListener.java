/*
 * Refreshes the vehicle loan screen on every change of the watched boolean, whatever its new
 * value; no estimate or display update runs before the refresh.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class VehicleRefreshListener extends ChildControllers.OnChange<Boolean> {

    public final VehicleLoanScreen screen;

    public VehicleRefreshListener(VehicleLoanScreen screen, ChildControllers controllers, BooleanValue refreshOnInputChange) {
        controllers.super(refreshOnInputChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        screen.refresh();
    }
}
