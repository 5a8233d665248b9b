package app.billitem;

import app.config.SessionController;

import framework.ControllerContext;

import app.model.AvailabilityRule;

import flow.BaseController;

import app.state.DeactivateDeviceController;

public final class DeactivateAction extends AvailabilityRule {
    public final BillListItem item;

    public DeactivateAction(BillListItem item) {
        super("deactivate");
        this.item = item;
    }

    @Override
    public final BaseController resolve(ControllerContext context) {
        // Uses the bill selected at resolve time, which may be null if nothing is selected yet.
        return new DeactivateDeviceController((SessionController) context, item.selectedBill);
    }
}
