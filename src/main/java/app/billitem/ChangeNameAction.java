package app.billitem;

import app.config.SessionController;

import framework.ControllerContext;

import app.model.AvailabilityRule;

import flow.BaseController;

import app.state.ChangeDeviceNameController;

public final class ChangeNameAction extends AvailabilityRule {
    public final BillListItem item;

    public ChangeNameAction(BillListItem item) {
        super("change_name");
        this.item = item;
    }

    @Override
    public final BaseController resolve(ControllerContext context) {
        // Uses the bill selected at resolve time, which may be null if nothing is selected yet.
        return new ChangeDeviceNameController((SessionController) context, item.selectedBill);
    }
}
