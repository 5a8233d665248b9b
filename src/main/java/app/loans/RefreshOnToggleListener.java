/*
 * Refreshes whichever loan screen it was given on any change of the watched boolean; it works on
 * the shared LoanScreenBase type rather than on one loan screen.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class RefreshOnToggleListener extends ChildControllers.OnChange<Boolean> {

    public final LoanScreenBase screen;

    public RefreshOnToggleListener(LoanScreenBase screen, ChildControllers controllers, BooleanValue toggle) {
        controllers.super(toggle);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        this.screen.refresh();
    }
}
