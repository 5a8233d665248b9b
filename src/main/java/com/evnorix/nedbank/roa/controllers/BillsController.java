package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.FlagRule;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.controllers.transfer.BillPaymentController;
import navigation.ServiceTask;

/**
 * Can be used to link to the {@link BillPaymentController}.
 */
public final class BillsController extends FlagRule {

    /**
     * Host whose context supplies the session for the bill payment flow.
     */
    public final ControllerHost parent;

    public BillsController(ControllerHost parent, BooleanValue flag) {
        this.parent = parent;
        super("bills", flag);
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        // Builds a new bill payment flow on every call, with no preselected data.
        return new BillPaymentController((SessionController) parent.getContext(), null, null);
    }

}
