/*
 * Redraws the personal loan screen through PersonalLoanScreen.updateDisplay whenever the watched
 * numeric value changes; the event value is not read.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class PersonalAmountListener extends ChildControllers.OnChange<Double> {

    public final PersonalLoanScreen screen;

    public PersonalAmountListener(PersonalLoanScreen screen, ChildControllers controllers, ObservableValue value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Double> event) {
        PersonalLoanScreen.updateDisplay(screen);
    }
}
