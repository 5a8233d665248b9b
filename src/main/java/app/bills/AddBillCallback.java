/*
 * Handles the add-bill request's outcome. On success it stores the returned id on the parent's
 * model and opens AddBillController, whose confirmation goes to ConfirmCallback. Errors pass to
 * LoadObserver.
 */
package app.bills;

import app.cache.ResultHolder;
import app.bill.BillAccountHolder;
import ui.controllers.ChildControllers;

public final class AddBillCallback extends ChildControllers.LoadObserver {
    public final NewBillController parent;

    public AddBillCallback(NewBillController parent, ChildControllers children, ResultHolder cache) {
        children.super(cache);
        this.parent = parent;
    }

    @Override
    public final void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a BillAccountHolder, and its id is set before AddBillController
        // receives the model.
        this.parent.model.setId(((BillAccountHolder) result).getId());
        AddBillController controller = new AddBillController(this.parent.getSession(), this.parent.model);
        controller.startForResult(new ConfirmCallback(this));
    }
}
