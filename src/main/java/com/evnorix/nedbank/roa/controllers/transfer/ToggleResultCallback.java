/*
 * Inverts a boolean flag into the form state's toggle. On true it sets the toggle to false and
 * moves the navigator to the current date after normalizing it. On false or null it sets the
 * toggle to true.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;
import app.model.ApiDate;

public final class ToggleResultCallback extends Observables.ValueCallback<Boolean> {
    public final AccountFormController.FormState state;

    public ToggleResultCallback(AccountFormController.FormState state, LifecycleBinding binding, BooleanValue observer) {
        binding.super(observer);
        this.state = state;
    }

    @Override
    public final void onChanged(EventValue<Boolean> b) {
        if (null != b && Boolean.TRUE.equals(b.getValue())) {
            state.toggle.setValue(false);
            ApiDate date = ApiDate.now();
            date.normalize();
            state.navigator.go(date);
        } else {
            state.toggle.setValue(true);
        }
    }
}
