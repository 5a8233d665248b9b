/*
 * Recomputes the home loan estimate through HomeLoanScreen.updateEstimate on every change of the
 * watched text property; unlike the amount listener, it applies no deposit cap afterwards.
 */
package app.loans;

import app.binding.TextValue;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class HomeTermListener extends ChildControllers.OnChange<TextValue> {
    public final HomeLoanScreen screen;

    public HomeTermListener(HomeLoanScreen screen, ChildControllers context, ObservableProperty onChange) {
        context.super(onChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<TextValue> data) {
        HomeLoanScreen.updateEstimate(this.screen);
    }
}
