/*
 * Handles AvailabilityRule events for the bill items controller. When an event with a new index
 * arrives and its rule is not available in the session, the observer resolves the rule to a
 * controller and applies it.
 */
package app.bills;

import app.config.SessionController;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;

public final class ItemStateObserver extends ChildControllers.ValueSubscription<AvailabilityRule> {
    /**
     * The index of the last event seen. It starts at 0, so a first event with index 0 is skipped.
     */
    public int lastIndex;
    public final BillItemsController owner;

    public ItemStateObserver(BillItemsController billItemsController, ChildControllers dispatcher, ObservableValue source) {
        dispatcher.super(source);
        this.owner = billItemsController;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> value) {
        if (value == null || value.getValue() == null) {
            return;
        }

        if (this.lastIndex != value.getIndex()) {
            AvailabilityRule state = value.getValue();

            // An available rule needs no action. Only an unavailable rule is resolved into a
            // controller that is applied at once.
            if (!state.isAvailable((SessionController) this.owner.getContext())) {
                BaseController controller = state.resolve((SessionController) this.owner.getContext());
                controller.apply();
            }
        }

        // The index is recorded even when the rule was available, so an event that repeats the
        // same index is skipped.
        this.lastIndex = value.getIndex();
    }
}
