/*
 * Recomputes the transfer summary controller's display value each time the observed PaymentSummary
 * changes. It ignores the event's contents and derives the value from the controller's own state
 * through computeDisplayValue, as SummaryRefreshCallback does.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.binding.ObservableProperty;
import summary.PaymentSummary;
import ui.controllers.ChildControllers;

public final class BalanceRefreshCallback extends ChildControllers.Subscription<PaymentSummary> {
    public final TransferSummaryController owner;

    public BalanceRefreshCallback(TransferSummaryController transferSummaryController, ChildControllers childControllers, ObservableProperty<PaymentSummary> observableProperty) {
        childControllers.super(observableProperty);
        this.owner = transferSummaryController;
    }

    @Override
    public void onChanged(EventValue<PaymentSummary> event) {
        this.owner.displayValue.setValue(TransferSummaryController.computeDisplayValue(this.owner));
    }
}
