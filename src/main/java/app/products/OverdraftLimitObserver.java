/*
 * On every change of the watched overdraft kind, recomputes the overdraft controller's
 * overdraftFlag with computeOverdraftFlag. The new kind in the event is not read here, so the flag
 * depends only on the controller's own state.
 */
package app.products;

import ui.controllers.ChildControllers;
import payment.model.OverdraftHolder;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class OverdraftLimitObserver extends ChildControllers.ValueSubscription<OverdraftHolder.OverdraftKind> {

    public final OverdraftController owner;

    public OverdraftLimitObserver(OverdraftController controller, ChildControllers children, PersistentValue value) {
        this.owner = controller;
        children.super(value);
    }

    @Override
    public final void onChanged(EventValue<OverdraftHolder.OverdraftKind> event) {
        OverdraftController controller = owner;
        controller.overdraftFlag.setValue(OverdraftController.computeOverdraftFlag(controller));
    }
}
