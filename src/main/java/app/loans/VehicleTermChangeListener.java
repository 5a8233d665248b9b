/*
 * Recomputes the vehicle loan estimate on every change of the watched text property; unlike the
 * vehicle amount listener, it applies no deposit cap afterwards.
 */
package app.loans;

import app.binding.TextValue;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class VehicleTermChangeListener extends ChildControllers.OnChange<TextValue> {
    public final VehicleLoanScreen screen;

    public VehicleTermChangeListener(VehicleLoanScreen screen, ChildControllers controllers, ObservableProperty onChange) {
        controllers.super(onChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<TextValue> data) {
        this.screen.updateEstimate();
    }
}
