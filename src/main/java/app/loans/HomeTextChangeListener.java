/*
 * Redraws the home loan screen through HomeLoanScreen.updateDisplay whenever the watched string
 * value changes; the new text itself is not read here.
 */
package app.loans;

import app.observable.EventValue;
import app.observable.StringValue;
import ui.controllers.ChildControllers;

public final class HomeTextChangeListener extends ChildControllers.OnChange<String> {

    public final HomeLoanScreen screen;

    public HomeTextChangeListener(HomeLoanScreen screen, ChildControllers context, StringValue input) {
        context.super(input);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<String> data) {
        HomeLoanScreen.updateDisplay(this.screen);
    }
}
