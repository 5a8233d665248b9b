/*
 * On any change of the watched boolean, including a null value, it redraws the personal loan
 * screen's display first and then refreshes the screen.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class PersonalToggleListener extends ChildControllers.OnChange<Boolean> {

    public final PersonalLoanScreen screen;

    public PersonalToggleListener(PersonalLoanScreen screen, ChildControllers controllers, BooleanValue onChecked) {
        controllers.super(onChecked);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> data) {
        PersonalLoanScreen.updateDisplay(this.screen);
        this.screen.refresh();
    }
}
