/*
 * Lifecycle-bound listener that refreshes ToggleFormController when the watched flag turns false.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class DisplayToggleListener extends Observables.ValueCallback<Boolean> {
    public final ToggleFormController owner;

    public DisplayToggleListener(ToggleFormController owner, LifecycleBinding lifecycleBinding, ObservableValue observableValue) {
        lifecycleBinding.super(observableValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // Comparing against Boolean.FALSE makes null and true both no-ops, so only an explicit
        // false triggers update.
        if (Boolean.FALSE.equals(eventValue.getValue())) {
            ToggleFormController.update(this.owner);
        }
    }
}
