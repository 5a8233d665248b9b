/*
 * Turns each non-null payment stored in RalvetiaCategoryController.selectedCategory into a new
 * PrepaidTransactionController and navigates to it. A null event or a null value starts nothing.
 */
package app.ralvetia;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import app.observable.EventValue;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class RalvetiaResultObserver extends ChildControllers.ValueSubscription<PrepaidPayment> {
    public final RalvetiaCategoryController outer;

    public RalvetiaResultObserver(RalvetiaCategoryController main, ChildControllers group, PersistentValue<PrepaidPayment> value) {
        group.super(value);
        this.outer = main;
    }

    @Override
    public final void onChanged(EventValue<PrepaidPayment> event) {
        if (event != null) {
            PrepaidPayment response = event.getValue();
            if (response != null) {
                ServiceTask task = new PrepaidTransactionController(outer.getContext(), response);
                // The task navigates with itself as the target and 0 as the second argument. Each
                // change delivered here builds a fresh task, and nothing compares the payment with
                // the previous one.
                task.navigate(task, 0);
            }
        }
    }
}
