/*
 * A FlagRule built with "payment" whose task, each time one is asked for, is a new TransferFlow on
 * the host's session context.
 */
package com.evnorix.nedbank.roa.controllers;

import app.controller.BaseController;
import app.model.FlagRule;
import app.accounts.TransferFlow;
import app.config.SessionController;
import navigation.ServiceTask;

public final class PaymentTab extends FlagRule {
    public final ControllerHost host;

    public PaymentTab(ControllerHost controllerHost) {
        super("payment");
        this.host = controllerHost;
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        SessionController context = (SessionController) controller;
        return new TransferFlow(host.getContext());
    }
}
