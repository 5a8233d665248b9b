/*
 * Availability rule under the key "activationmore" whose task is an ActivationMoreView built on
 * the session controller passed in.
 */
package com.evnorix.nedbank.roa.controllers;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.config.SessionController;

public final class ActivationMoreRouter extends AvailabilityRule {

    public final ControllerHost owner;

    public ActivationMoreRouter(ControllerHost owner) {
        super("activationmore");
        this.owner = owner;
    }

    @Override
    public ServiceTask createTask(BaseController context) {
        // The cast throws ClassCastException unless the context is a SessionController.
        return new ActivationMoreView((SessionController) context);
    }

}
