/*
 * Mirrors an observable Boolean onto a ZenView's enabled state. It registers with the parent
 * binding under the name "enabled".
 */
package com.evnorix.zendroid.views;

import app.observable.ObservableValue;

import app.observable.EventValue;
import app.observable.Observables;

public final class EnabledBinding extends Observables.ValueCallback<Boolean> {

    public final ZenView view;

    public EnabledBinding(ZenView view, LifecycleBinding parentBinding, ObservableValue<Boolean> enabled) {
        parentBinding.super("enabled", enabled);
        this.view = view;
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {
        // A null event or null value counts as false, so the view is enabled only when the value
        // is exactly TRUE.
        boolean isTrue = value != null && Boolean.TRUE.equals(value.getValue());
        view.view.setEnabled(isTrue);
    }
}
