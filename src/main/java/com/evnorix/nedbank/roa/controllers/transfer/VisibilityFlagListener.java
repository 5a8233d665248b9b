/*
 * Recomputes the recurring transfer controller's actionEnabled value whenever the combined flag
 * changes. The event value itself is not read, so RecurringTransferController.isActionEnabled
 * alone decides the result.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.ObserverGroup;
import app.observable.EventValue;
import values.CombinedValue;

public final class VisibilityFlagListener extends ObserverGroup.ChangeObserver<Boolean> {

    public final RecurringTransferController owner;

    public VisibilityFlagListener(final RecurringTransferController controller, final ObserverGroup owner,
            final CombinedValue flag) {
        this.owner = controller;

        owner.super(flag);
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {

        owner.actionEnabled.setValue(RecurringTransferController.isActionEnabled(owner));
    }
}
