/*
 * Subscribes to a boolean flag through the given loader. On every change it writes
 * TransferSummaryController.buildAmount(owner) into the owner's amount. The flag's value, even
 * null, is ignored, and this subscription never unbinds itself.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

/**
 * Recomputes the {@link #owner summary amount} whenever the observed flag changes.
 */
public final class RefreshCallback extends ChildControllers.Subscription<Boolean> {
    public final TransferSummaryController owner;

    public RefreshCallback(TransferSummaryController controller, ChildControllers loader, BooleanValue refresh) {
        loader.super(refresh);
        owner = controller;
    }

    @Override
    public final void onChanged(EventValue<Boolean> refresh) {
        owner.amount.setValue(TransferSummaryController.buildAmount(owner));
    }
}
