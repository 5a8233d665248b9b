/*
 * Availability rule keyed "more" that opens the MoreScreen for the session passed in.
 */
package com.evnorix.nedbank.roa.controllers;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.more.MoreScreen;
import navigation.ServiceTask;
import app.config.SessionController;

public final class MoreRouter extends AvailabilityRule {

    public final ControllerHost owner;

    public MoreRouter(ControllerHost owner) {
        super("more");
        this.owner = owner;
    }

    @Override
    public ServiceTask createTask(BaseController context) {
        // Requires a SessionController context; any other type fails the cast.
        return new MoreScreen((SessionController) context);
    }

}
