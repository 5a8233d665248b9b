/*
 * On any change of the watched boolean, including a null value, it redraws the home loan screen's
 * display and only then calls refresh on the screen.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class HomeToggleRecalcListener extends ChildControllers.OnChange<Boolean> {

    public final HomeLoanScreen screen;

    public HomeToggleRecalcListener(HomeLoanScreen screen, ChildControllers context, BooleanValue isChecked) {
        context.super(isChecked);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        HomeLoanScreen.updateDisplay(this.screen);
        this.screen.refresh();
    }
}
