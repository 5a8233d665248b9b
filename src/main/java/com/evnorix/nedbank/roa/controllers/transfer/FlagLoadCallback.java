/*
 * Subscription on a boolean state that ignores the emitted value. On every change it recomputes
 * the owner's validation state with TransferController.computeFlag.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class FlagLoadCallback extends ChildControllers.Subscription<Boolean> {
    public final TransferController owner;

    public FlagLoadCallback(TransferController owner, ChildControllers controllers, BooleanValue state) {
        controllers.super(state);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {
        owner.validationState.setValue(TransferController.computeFlag(owner));
    }
}
