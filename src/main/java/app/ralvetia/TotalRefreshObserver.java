/*
 * Each signal on the watched Unit property makes the PrepaidItemsController recompute its summary.
 * The event's contents are unused, and the group becomes the subscription's enclosing instance.
 */
package app.ralvetia;

import app.binding.ObservableProperty;
import common.Unit;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class TotalRefreshObserver extends ChildControllers.Subscription<Unit> {
    public final PrepaidItemsController outer;

    public TotalRefreshObserver(PrepaidItemsController controller, ChildControllers group, ObservableProperty<Unit> prop) {
        group.super(prop);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<Unit> event) {
        outer.summary.setValue(PrepaidItemsController.computeSummary(outer));
    }
}
