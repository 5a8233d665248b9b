/*
 * An availability rule keyed "set_primary" whose task is a SetPrimaryDeviceController for the
 * item's selectedBill.
 */
package app.billitem;

import app.config.SessionController;

import app.controller.BaseController;

import app.model.AvailabilityRule;


import app.state.SetPrimaryDeviceController;

public final class SetPrimaryAction extends AvailabilityRule {
    public final BillListItem item;

    public SetPrimaryAction(BillListItem item) {
        super("set_primary");
        this.item = item;
    }

    @Override
    public final navigation.ServiceTask createTask(BaseController context) {
        // The bill is read when the task is created, not when the action is built.
        return new SetPrimaryDeviceController((SessionController) context, item.selectedBill);
    }
}
