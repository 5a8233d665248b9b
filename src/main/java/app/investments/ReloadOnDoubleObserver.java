/*
 * Subscription to a numeric value that calls FixedDepositScreen.reload for its owner on every
 * change. The new value itself is never read.
 */
package app.investments;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.ObservableValue;

public final class ReloadOnDoubleObserver extends ChildControllers.Subscription<Double> {
    public final FixedDepositScreen owner;

    public ReloadOnDoubleObserver(FixedDepositScreen owner, ChildControllers parent,
            ObservableValue observable) {
        this.owner = owner;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<Double> event) {
        FixedDepositScreen.reload(this.owner);
    }
}
