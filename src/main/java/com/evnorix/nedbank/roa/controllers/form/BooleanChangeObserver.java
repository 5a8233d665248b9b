/*
 * Lifecycle-bound callback that validates a view when a boolean trigger turns true with a version
 * it has not handled yet. The starting version is taken from the section host's validationTrigger.
 * So an event already present when the callback is bound does not cause validation.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.ValidatedView;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class BooleanChangeObserver extends Observables.ValueCallback<Boolean> {

    public final ValidatedView view;
    /**
     * Version of the last trigger that caused validation; it starts as the trigger's version at
     * construction.
     */
    public int lastCount;

    public BooleanChangeObserver(FormSectionHost.Section section, LifecycleBinding binding, BooleanValue observable, ValidatedView view) {
        binding.super(observable);
        this.view = view;
        lastCount = section.host.validationTrigger.version();
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // An event whose version equals lastCount has already been handled. For example, version 3
        // seen at construction and delivered again is ignored.
        if (event == null || lastCount == event.version()) {
            return;
        }
        // A false value leaves lastCount unchanged, so the next true event with a new version
        // still validates.
        if (Boolean.TRUE.equals(event.getValue())) {
            view.validate();
            lastCount = event.version();
        }
    }
}
