/*
 * An availability rule keyed "deactivate" whose task is a DeactivateDeviceController for the
 * item's selectedBill.
 */
package app.billitem;

import app.config.SessionController;

import app.controller.BaseController;

import app.model.AvailabilityRule;


import app.state.DeactivateDeviceController;

public final class DeactivateAction extends AvailabilityRule {
    public final BillListItem item;

    public DeactivateAction(BillListItem item) {
        super("deactivate");
        this.item = item;
    }

    @Override
    public final navigation.ServiceTask createTask(BaseController context) {
        // The bill is read when the task is created, not when the action is built.
        return new DeactivateDeviceController((SessionController) context, item.selectedBill);
    }
}
