/*
 * Availability rule keyed "demo" that starts a DemoController for the session.
 */
package com.evnorix.nedbank.roa.controllers;

import activation.DemoController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.config.SessionController;

public final class DemoRouter extends AvailabilityRule {

    public final ControllerHost owner;

    public DemoRouter(ControllerHost owner) {
        super("demo");
        this.owner = owner;
    }

    @Override
    public ServiceTask createTask(BaseController context) {
        // The cast throws ClassCastException if the context is not a SessionController.
        return new DemoController((SessionController) context);
    }

}
