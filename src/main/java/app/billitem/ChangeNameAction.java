/*
 * An availability rule keyed "change_name" whose task is a ChangeDeviceNameController for the
 * item's selectedBill.
 */
package app.billitem;

import app.config.SessionController;

import app.controller.BaseController;

import app.model.AvailabilityRule;


import app.state.ChangeDeviceNameController;

public final class ChangeNameAction extends AvailabilityRule {
    public final BillListItem item;

    public ChangeNameAction(BillListItem item) {
        super("change_name");
        this.item = item;
    }

    @Override
    public final navigation.ServiceTask createTask(BaseController context) {
        // The bill is read when the task is created, not when the action is built.
        return new ChangeDeviceNameController((SessionController) context, item.selectedBill);
    }
}
