/*
 * Redraws the personal loan screen through PersonalLoanScreen.updateDisplay on every change of the
 * watched text property, without the refresh that the toggle listener adds.
 */
package app.loans;

import app.binding.TextValue;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class PersonalRecalcListener extends ChildControllers.OnChange<TextValue> {

    public final PersonalLoanScreen screen;

    public PersonalRecalcListener(PersonalLoanScreen screen, ChildControllers controllers, ObservableProperty value) {
        controllers.super(value);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<TextValue> event) {
        PersonalLoanScreen.updateDisplay(this.screen);
    }
}
