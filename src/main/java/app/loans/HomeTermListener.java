package app.loans;

import amount.AmountValue;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

/**
 * Term changes only recalculate the estimate. No clamping is done here, unlike the amount
 * listener.
 */
public final class HomeTermListener extends ChildControllers.OnChange<AmountValue> {
    public final HomeLoanScreen screen;

    public HomeTermListener(HomeLoanScreen screen, ChildControllers context, ObservableProperty onChange) {
        context.super(onChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<AmountValue> data) {
        HomeLoanScreen.updateEstimate(this.screen);
    }
}
