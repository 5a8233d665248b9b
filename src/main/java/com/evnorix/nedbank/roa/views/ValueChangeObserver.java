/*
 * Observer on a boolean that calls LockableView.applyLock when a true value arrives with a version
 * different from the last one handled. The starting version is the owner's version at
 * construction, so an event already at that version is skipped. After a lock, the event's version
 * is recorded so a repeat delivery of the same event does not lock twice.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.binding.Binding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class ValueChangeObserver extends Observables.ValueCallback<Boolean> {
    public int lastVersion;
    public final Binding source;
    public final LockableView sourceObserver;

    public ValueChangeObserver(LockableView lockableView, LifecycleBinding lifecycleBinding, ObservableValue observableValue, Binding binding) {
        lifecycleBinding.super(observableValue);
        this.sourceObserver = lockableView;
        this.source = binding;
        this.lastVersion = lockableView.version.getVersion();
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        if (eventValue != null && this.lastVersion != eventValue.getVersion() && Boolean.TRUE.equals(eventValue.getValue())) {
            LockableView.applyLock(this.sourceObserver, this.source);
            this.lastVersion = eventValue.getVersion();
        }
    }
}
