/*
 * Refreshes the bank picker each time the observed flag turns FALSE; TRUE and null values are
 * ignored.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.Property;

/**
 * Observer for when the state of the {@link Boolean} data changes
 */
public final class ReloadOnFalseObserver extends Observing.BoundObserver<Boolean> {

    public final BankPickerView outer;

    public ReloadOnFalseObserver(BankPickerView outer, LifecycleBinding view, Property source) {
        view.super(source);

        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Boolean> element) {
        if (Boolean.FALSE.equals(element.getValue())) {

            // The refresh goes through the static helper, with the host view as its argument, on
            // every FALSE event; no version is tracked.
            BankPickerView.refresh(this.outer);
        }
    }
}
