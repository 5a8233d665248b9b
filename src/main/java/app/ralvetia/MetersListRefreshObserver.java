/*
 * Triggers PrepaidItemsController.refresh whenever the watched persistent integer holds a non-null
 * value.
 */
package app.ralvetia;

import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class MetersListRefreshObserver extends ChildControllers.Subscription<Integer> {
    public final PrepaidItemsController controller;

    public MetersListRefreshObserver(PrepaidItemsController controller, ChildControllers group, PersistentValue<Integer> value) {
        group.super(value);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        // Only the presence of a value matters: a null value is ignored, and the number itself is
        // never read.
        if (event.getValue() != null) {
            PrepaidItemsController.refresh(controller);
        }
    }
}
