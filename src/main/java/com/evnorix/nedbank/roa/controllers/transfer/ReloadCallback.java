/*
 * Recomputes the pager host's state whenever the watched Boolean event fires. The event's value is
 * not read, so true, false and null all trigger the same recomputation through computeState.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class ReloadCallback extends ChildControllers.ValueSubscription<Boolean> {
    public final TransferPagerHost controller;

    public ReloadCallback(TransferPagerHost transferPagerHost, ChildControllers childControllers, EventValue eventValue) {
        this.controller = transferPagerHost;
        childControllers.super(eventValue);
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        TransferPagerHost transferPagerHost = this.controller;
        transferPagerHost.state.setValue(transferPagerHost.computeState());
    }
}
