/*
 * Refreshes the home loan screen each time the watched boolean changes, whatever the new value,
 * including null; unlike the recalc listener, it does not call updateDisplay first.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class HomeRefreshOnToggleListener extends ChildControllers.OnChange<Boolean> {

    public final HomeLoanScreen screen;

    public HomeRefreshOnToggleListener(HomeLoanScreen screen, ChildControllers context, BooleanValue isChecked) {
        context.super(isChecked);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        this.screen.refresh();
    }
}
