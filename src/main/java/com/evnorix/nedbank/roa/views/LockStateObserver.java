/*
 * Observer on a boolean that calls LockableView.applyLock with the owner and the stored binding
 * whenever a false value arrives.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.binding.Binding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class LockStateObserver extends Observables.ValueCallback<Boolean> {
    public final LockableView owner;
    public final Binding lock;

    public LockStateObserver(LockableView lockableView, LifecycleBinding lifecycleBinding, ObservableValue observableValue, Binding binding) {
        lifecycleBinding.super(observableValue);
        this.owner = lockableView;
        this.lock = binding;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // Comparing against Boolean.FALSE ignores both true and null, and never unboxes a null
        // value.
        if (Boolean.FALSE.equals(eventValue.getValue())) {
            LockableView.applyLock(this.owner, this.lock);
        }
    }
}
