/*
 * Availability rule keyed "banking" whose task is an accounts controller built on the current
 * root, which must be a SessionController for the cast to succeed.
 */
package com.evnorix.nedbank.roa.controllers;

import app.accounts.AccountsController;
import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class BankingTab extends AvailabilityRule {
    public final ControllerHost presenter;
    public BankingTab(ControllerHost presenter) {
        super("banking");
        this.presenter = presenter;
    }

    @Override
    public final ServiceTask createTask(BaseController currentRoot) {
        return new AccountsController((SessionController) currentRoot);
    }
}
