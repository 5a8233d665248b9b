/*
 * Boolean subscription that, on each change, reloads the owning fixed deposit screen through the
 * static reload and then refreshes it.
 */
package app.investments;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.BooleanValue;

public final class ReloadOnBooleanObserver extends ChildControllers.Subscription<Boolean> {
    public final FixedDepositScreen owner;

    public ReloadOnBooleanObserver(FixedDepositScreen owner, ChildControllers parent,
            BooleanValue observable) {
        this.owner = owner;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        FixedDepositScreen screen = this.owner;
        // This is the only reload observer here that also refreshes the screen after reloading.
        FixedDepositScreen.reload(screen);
        screen.refresh();
    }
}
