/*
 * Reacts to edits of the vehicle loan amount text by recomputing the estimate, then capping the
 * amount at the deposit, the same way the home loan amount listener does.
 */
package app.loans;

import app.binding.TextValue;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class VehicleAmountListener extends ChildControllers.OnChange<TextValue> {
    public final VehicleLoanScreen screen;

    public VehicleAmountListener(VehicleLoanScreen screen, ChildControllers controllers, ObservableProperty onChange) {
        controllers.super(onChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<TextValue> data) {
        screen.updateEstimate();

        // cap the loan amount at the deposit once the deposit reaches the threshold
        if (screen.amountForm.getValue() != null
                && screen.amountForm.getValue().compareTo(screen.depositForm.getValue()) > 0 && screen.depositForm.getValue().compareTo(screen.getThreshold()) >= 0) {
            screen.amountForm.setValue(screen.depositForm.getValue());
        }
    }
}
