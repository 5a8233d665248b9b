package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.FlagRule;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.controllers.transfer.TransferFormController;
import navigation.ServiceTask;

/**
 * Can be used to link to the {@link com.evnorix.nedbank.roa.controllers.transfer.TransferFormController}.
 */
public final class RalvetiaController extends FlagRule {

    /**
     * Host whose context supplies the session for the prepaid flow.
     */
    public final ControllerHost parent;

    public RalvetiaController(ControllerHost parent, BooleanValue flag) {
        this.parent = parent;
        super("ralvetia", flag);
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        // Builds a new transfer form flow on every call, with no preselected data.
        return new TransferFormController((SessionController) parent.getContext(), null, null);
    }

}
