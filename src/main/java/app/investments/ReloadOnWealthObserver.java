/*
 * Subscription to a wealth summary property that reloads the owning fixed deposit screen whenever
 * the property reports a change. The summary carried in the event is not used.
 */
package app.investments;

import app.wealth.WealthSummary;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.binding.ObservableProperty;

public final class ReloadOnWealthObserver extends ChildControllers.Subscription<WealthSummary> {
    public final FixedDepositScreen owner;

    public ReloadOnWealthObserver(FixedDepositScreen owner, ChildControllers parent,
            ObservableProperty observable) {
        this.owner = owner;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<WealthSummary> event) {
        FixedDepositScreen.reload(this.owner);
    }
}
