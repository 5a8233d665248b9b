package com.evnorix.nedbank.roa.controllers;

import activation.DemoController;
import base.ControllerContext;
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
    public ServiceTask createController(ControllerContext context) {
        return new DemoController((SessionController) context);
    }

}
