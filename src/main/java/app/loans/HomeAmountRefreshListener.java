/*
 * Redraws the home loan screen through HomeLoanScreen.updateDisplay whenever the watched numeric
 * value changes; the event's own value is not read.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class HomeAmountRefreshListener extends ChildControllers.OnChange<Double> {

    public final HomeLoanScreen screen;

    public HomeAmountRefreshListener(HomeLoanScreen screen, ChildControllers controllers, ObservableValue value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Double> event) {
        HomeLoanScreen.updateDisplay(screen);
    }
}
