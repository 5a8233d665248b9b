/*
 * Marks the form screen completed whenever the watched result changes, whatever value arrives. The
 * code here only ever sets the flag to TRUE.
 */
package com.evnorix.nedbank.roa.controllers.form;

import java.io.Serializable;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class SuccessFlagObserver extends ChildControllers.Subscription<Serializable> {
    public final FormScreenController owner;

    public SuccessFlagObserver(FormScreenController owner, ChildControllers childRegistrar, PersistentValue invocationSource) {
        this.owner = owner;
        childRegistrar.super(invocationSource);
    }

    @Override
    public final void onChanged(EventValue<Serializable> eventValue) {
        this.owner.completed.setValue(Boolean.TRUE);
    }
}
