/*
 * Refreshes the repeat end-date view when the watched boolean is TRUE and its change count differs
 * from the last one handled, so the same change seen twice refreshes only once.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.RepeatEndDateView;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class SelectionChangeWatcher extends Observables.ValueCallback<Boolean> {
    public final RepeatEndDateView view;
    /**
     * Seeded from the form controller's refresh trigger, so a change already counted when the
     * watcher is built does not refresh.
     */
    public int lastCount;

    public SelectionChangeWatcher(FormScreenController.Holder holder, LifecycleBinding binding, BooleanValue booleanValue, RepeatEndDateView repeatEndDateView) {
        this.view = repeatEndDateView;
        binding.super(booleanValue);
        this.lastCount = holder.this$0.refreshTrigger.getChangeCount();
    }

    @Override
    public final void onChanged(EventValue<Boolean> invocationSource) {
        // Example: lastCount 3, an event with count 3 and TRUE is ignored; count 4 and TRUE
        // refreshes and stores 4; count 5 and FALSE is ignored and keeps 4.
        if (invocationSource != null && this.lastCount != invocationSource.getChangeCount() && Boolean.TRUE.equals(invocationSource.getValue())) {
            this.view.refresh();
            this.lastCount = invocationSource.getChangeCount();
        }
    }
}
