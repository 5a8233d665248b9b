/*
 * Refreshes the host phone number view whenever the observed boolean delivers a value, TRUE or
 * FALSE alike; only a null value is skipped.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.BooleanProperty;

/**
 * Observer for when the state of the {@link Boolean} data changes
 */
public final class ReloadOnValidityObserver extends Observing.BoundObserver<Boolean> {

    public final PhoneNumberView outer;

    public ReloadOnValidityObserver(PhoneNumberView outer, LifecycleBinding view, BooleanProperty source) {
        view.super(source);

        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Refresh
        if (element.getValue() != null) {

            // No version check is made, so each non-null delivery, including a repeat, causes a
            // refresh.
            PhoneNumberView.refresh(this.outer);
        }
    }

}
