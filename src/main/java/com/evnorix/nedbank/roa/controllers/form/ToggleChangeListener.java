/*
 * Calls ToggleFormController.update when the toggle turns true with a new event index.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class ToggleChangeListener extends Observables.ValueCallback<Boolean> {
    public final ToggleFormController owner;

    public int lastIndex;

    public ToggleChangeListener(ToggleFormController owner, LifecycleBinding lifecycleBinding, ObservableValue observableValue) {
        lifecycleBinding.super(observableValue);
        this.owner = owner;
        // Seeds lastIndex from the toggle's current index, so an event carrying the index already
        // present at subscription does not trigger an update.
        this.lastIndex = owner.toggle.selected.index();
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        if (eventValue != null && this.lastIndex != eventValue.index() && Boolean.TRUE.equals(eventValue.getValue())) {
            ToggleFormController.update(this.owner);
            // Advanced only after an update, so false events never move lastIndex.
            this.lastIndex = eventValue.index();
        }
    }
}
