/*
 * Boolean subscription that refreshes the fixed deposit screen on every change, whatever the new
 * value is and even when the event is null.
 */
package app.investments;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.BooleanValue;

public final class DepositStatusObserver extends ChildControllers.Subscription<Boolean> {
    public final FixedDepositScreen screen;

    public DepositStatusObserver(FixedDepositScreen screen, ChildControllers parent, BooleanValue observable) {
        this.screen = screen;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        this.screen.refresh();
    }
}
