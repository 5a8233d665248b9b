/*
 * Whenever the watched status value changes, recomputes the overdraft controller's overdraftFlag
 * with computeOverdraftFlag. The event is never read, so even a null event triggers the
 * recomputation.
 */
package app.products;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class OverdraftStatusObserver
        extends ChildControllers.ValueSubscription<Boolean> {

    public final OverdraftController owner;

    public OverdraftStatusObserver(OverdraftController controller, ChildControllers children, BooleanValue value) {
        this.owner = controller;
        children.super(value);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        OverdraftController controller = owner;
        controller.overdraftFlag.setValue(OverdraftController.computeOverdraftFlag(controller));
    }
}
