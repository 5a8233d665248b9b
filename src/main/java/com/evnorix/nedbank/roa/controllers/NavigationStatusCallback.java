/*
 * Watches an integer status value for the host and reacts only to the values 2 and 3, ignoring
 * null and every other value. Both values clear the account on the root and unbind, so the
 * reaction happens once. Value 2 then also navigates to a new activation screen.
 */
package com.evnorix.nedbank.roa.controllers;

import app.activation.ActivationScreen;
import app.config.SessionController;
import app.observable.PersistentValue;
import app.observable.EventValue;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class NavigationStatusCallback extends ChildControllers.Subscription<Integer> {
    public final ControllerHost owner;

    public NavigationStatusCallback(ControllerHost owner, ChildControllers childControllers, PersistentValue<Integer> source) {
        childControllers.super(source);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Integer> status) {
        if (status.getValue() != null) {
            if (status.getValue() == 2) {
                unbind();
                owner.getRoot().clearAccount();
                ServiceTask screen = new ActivationScreen(owner.getRoot());
                screen.navigate(screen, 3);
            } else if (status.getValue() == 3) {
                unbind();
                owner.getRoot().clearAccount();
            }
        }
    }
}
