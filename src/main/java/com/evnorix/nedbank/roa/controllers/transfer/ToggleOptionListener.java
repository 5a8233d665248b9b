/*
 * Keeps the bill selection's actionEnabled value in step with a validity flag: every change of the
 * flag recomputes BillSelectionHolder.isActionEnabled for the owner. The new flag value itself is
 * not read.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.ValidityFlag;

import binding.ObserverGroup;
import app.observable.EventValue;

public final class ToggleOptionListener extends ObserverGroup.ChangeObserver<Boolean> {

    public final BillSelectionHolder owner;

    public ToggleOptionListener(final BillSelectionHolder holder, final ObserverGroup owner,
            final ValidityFlag flag) {
        this.owner = holder;

        owner.super(flag);
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {

        owner.actionEnabled.setValue(BillSelectionHolder.isActionEnabled(owner));
    }
}
