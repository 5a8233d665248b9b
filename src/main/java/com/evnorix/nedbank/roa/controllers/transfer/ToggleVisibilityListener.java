/*
 * Recomputes the recurring transfer controller's actionEnabled value from
 * RecurringTransferController.isActionEnabled each time the observed validity flag changes. The
 * event value is ignored, so the static check alone decides the result.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.ValidityFlag;

import binding.ObserverGroup;
import app.observable.EventValue;

public final class ToggleVisibilityListener extends ObserverGroup.ChangeObserver<Boolean> {

    public final RecurringTransferController owner;

    public ToggleVisibilityListener(final RecurringTransferController controller, final ObserverGroup owner,
            final ValidityFlag flag) {
        this.owner = controller;

        owner.super(flag);
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {

        owner.actionEnabled.setValue(RecurringTransferController.isActionEnabled(owner));
    }
}
