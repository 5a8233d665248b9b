/*
 * Refreshes the host phone number view whenever the observed field delivers a non-null outcome,
 * whatever that outcome is.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import fields.FieldProperty;
import app.observable.EventValue;
import observe.Observing;
import outcome.Outcome;

/**
 * Observer for when the state of the {@link Outcome} data changes
 */
public final class ReloadOnResultObserver extends Observing.BoundObserver<Outcome> {

    public final PhoneNumberView outer;

    public ReloadOnResultObserver(PhoneNumberView outer, LifecycleBinding view, FieldProperty source) {
        view.super(source);

        this.outer = outer;
    }

    /**
     * No version check is made, so each non-null delivery, including a repeat of the same outcome,
     * triggers another refresh.
     */
    @Override
    public final void onChanged(EventValue<Outcome> element) {
        // Result valid
        if (element.getValue() != null) {
            // Refresh
            PhoneNumberView.refresh(this.outer);
        }
    }
}
