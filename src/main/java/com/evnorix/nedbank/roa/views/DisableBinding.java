/*
 * Runs an action on an ActionTextField each time an observed Boolean reports false.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Binding;
import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class DisableBinding extends Observables.ValueCallback<Boolean> {

    public final Binding action;
    public final ActionTextField host;

    @Override
    public final void onChanged(EventValue<Boolean> evalue) {
        // There is no version check, unlike ChangeBinding, so every false event runs the action,
        // repeated or not. A true or null value does nothing.
        if (Boolean.FALSE.equals(evalue.getValue())) {
            ActionTextField.runAction(host, this.action);
        }
    }

    /**
     * The lifecycle binding is the enclosing instance of the superclass callback.
     */
    public DisableBinding(ActionTextField f, LifecycleBinding lifecycle, ObservableValue<Boolean> observable, Binding action) {
        this.host = f;
        this.action = action;
        lifecycle.super(observable);
    }


}
