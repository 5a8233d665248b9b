/*
 * Keeps PinFormHolder.complete up to date whenever the watched flag changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class EnabledListener extends ChildControllers.Subscription<Boolean> {
    public final PinFormHolder owner;

    public EnabledListener(PinFormHolder owner, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        PinFormHolder owner = this.owner;
        // Complete when the PIN is not mandatory or when the required group is valid; a null
        // validity counts as not valid.
        owner.complete.setValue(!owner.mandatory || Boolean.TRUE.equals(owner.required.valid.getValue()));
    }
}
