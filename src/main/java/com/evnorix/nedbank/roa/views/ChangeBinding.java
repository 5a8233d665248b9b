/*
 * Runs an action on an ActionTextField when an observed Boolean turns true with a version it
 * hasn't handled yet. The version is remembered, so the same event never runs the action twice.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Binding;
import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class ChangeBinding extends Observables.ValueCallback<Boolean> {


    public final Binding action;
    public final ActionTextField host;

    /**
     * The version of the last event that ran the action; it starts as the field state's version.
     */
    public int lastValue;

    @Override
    public final void onChanged(EventValue<Boolean> evalue) {
        // Null events and events carrying the stored version are skipped. A false value with a new
        // version leaves lastValue alone, so only true events move it forward.
        if (evalue != null && this.lastValue != evalue.getVersion()) {
            if (Boolean.TRUE.equals(evalue.getValue())) {
                ActionTextField.runAction(host, this.action);
                this.lastValue = evalue.getVersion();
            }
        }
    }

    public ChangeBinding(ActionTextField f, LifecycleBinding lifecycle, ObservableValue<Boolean> observable, Binding action) {
        this.host = f;
        this.action = action;
        lifecycle.super(observable);
        // Set after the super call. The version the field state has at construction counts as
        // already handled: if it is 3, a true event at version 3 is skipped and one at version 4
        // runs.
        this.lastValue = f.state.getVersion();
    }


}
