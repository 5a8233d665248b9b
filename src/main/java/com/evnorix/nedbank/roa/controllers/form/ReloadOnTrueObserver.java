/*
 * Refreshes the bank picker when the observed flag turns TRUE, at most once per event version.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.Property;

/**
 * Observer for when the state of the {@link Boolean} data changes
 */
public final class ReloadOnTrueObserver extends Observing.BoundObserver<Boolean> {

    public final BankPickerView outer;
    public int lastVersion;

    public ReloadOnTrueObserver(BankPickerView outer, LifecycleBinding view, Property source) {
        view.super(source);

        this.outer = outer;
        // Starts from the view model's submitted version, so an event that carries that same
        // version is skipped.
        lastVersion = outer.viewModel.submitted.getVersion();
    }

    @Override
    public final void onChanged(EventValue<Boolean> element) {
        if (element != null && lastVersion != element.getVersion()) {
            if (Boolean.TRUE.equals(element.getValue())) {

                BankPickerView.refresh(this.outer);
                // The version is recorded only after a refresh, so FALSE or null events never
                // advance it.
                lastVersion = element.getVersion();
            }
        }
    }
}
