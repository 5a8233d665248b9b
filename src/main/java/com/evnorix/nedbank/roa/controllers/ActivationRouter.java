/*
 * Availability rule keyed "activation" that opens a NotActivatedController for the current
 * session.
 */
package com.evnorix.nedbank.roa.controllers;

import app.activation.NotActivatedController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.config.SessionController;

public final class ActivationRouter extends AvailabilityRule {

    public final ControllerHost owner;

    public ActivationRouter(ControllerHost owner) {
        super("activation");
        this.owner = owner;
    }

    @Override
    public ServiceTask createTask(BaseController context) {
        // Casts the given context, so callers must pass a SessionController or the cast throws.
        return new NotActivatedController((SessionController) context);
    }

}
