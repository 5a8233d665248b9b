/*
 * A flag rule named "transfer", built without a flag value. Its task opens
 * RecurringTransferController on the parent's context.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.FlagRule;
import com.evnorix.nedbank.roa.controllers.transfer.RecurringTransferController;
import navigation.ServiceTask;

/**
 * Can be used to link to the {@link com.evnorix.nedbank.roa.controllers.transfer.RecurringTransferController}.
 */
public final class TransferController extends FlagRule {

    public final ControllerHost parent;

    public TransferController(ControllerHost parent) {
        this.parent = parent;
        super("transfer");
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        // The controller argument is ignored, and the transfer controller gets null for both its
        // other arguments.
        return new RecurringTransferController(parent.getContext(), null, null);
    }

}
