/*
 * Single-use subscription that copies the overdraft kind chosen in a child controller into the
 * overdraft controller's overdraftKind value.
 */
package app.products;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;
import payment.model.OverdraftHolder;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class AccountOptionsObserver extends ChildControllers.ValueSubscription<ControllerResult<OverdraftHolder.OverdraftKind>> {

    public final OverdraftController owner;

    public AccountOptionsObserver(OverdraftController controller, ChildControllers v, PersistentValue d) {
        this.owner = controller;
        v.super(d);
    }

    @Override
    public final void onChanged(EventValue<ControllerResult<OverdraftHolder.OverdraftKind>> event) {
        // Null events or null values are skipped and leave the subscription bound.
        if (event == null || event.getValue() == null) {
            return;
        }
        // Unbinding happens before the success check, so a failed result also ends the
        // subscription and leaves overdraftKind unchanged.
        unbind();

        ControllerResult<OverdraftHolder.OverdraftKind> result = event.getValue();
        if (result.isSuccess()) {

            OverdraftController controller = owner;
            controller.overdraftKind.setValue(result.value);
        }
    }
}
