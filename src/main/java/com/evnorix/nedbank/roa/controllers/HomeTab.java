/*
 * Availability rule keyed "home" whose task is a HomeController built from the presenter's root
 * rather than from the root passed to createTask.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.home.HomeController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class HomeTab extends AvailabilityRule {
    public final ControllerHost presenter;
    public HomeTab(ControllerHost presenter) {
        super("home");
        this.presenter = presenter;
    }

    @Override
    public final ServiceTask createTask(BaseController currentRoot) {
        return new HomeController(presenter.getRoot());
    }
}
