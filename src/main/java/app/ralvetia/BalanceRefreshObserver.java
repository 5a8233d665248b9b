/*
 * Recomputes the owning PrepaidItemsController's summary whenever the watched Unit property fires.
 * The event carries no data, so only the signal matters, and the group passed in becomes the
 * subscription's enclosing instance.
 */
package app.ralvetia;

import app.binding.ObservableProperty;
import common.Unit;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class BalanceRefreshObserver extends ChildControllers.Subscription<Unit> {
    public final PrepaidItemsController outer;

    public BalanceRefreshObserver(PrepaidItemsController controller, ChildControllers group, ObservableProperty<Unit> prop) {
        group.super(prop);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<Unit> event) {
        outer.summary.setValue(PrepaidItemsController.computeSummary(outer));
    }
}
