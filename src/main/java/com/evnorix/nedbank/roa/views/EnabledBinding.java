/*
 * Mirrors an observed Boolean onto the enabled state of an InputField's input, label and root
 * view. The end icon is hidden while the field is disabled.
 */
package com.evnorix.nedbank.roa.views;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class EnabledBinding extends Observables.ValueCallback<Boolean> {

    public final InputField owner;


    @Override
    public final void onChanged(EventValue<Boolean> enabled) {
        InputField widget = this.owner;

        // A null event or a null value counts as disabled.
        final boolean isEnabled = enabled != null && Boolean.TRUE.equals(enabled.getValue());
        widget.input.setEnabled(isEnabled);
        widget.labelView.setEnabled(isEnabled);
        ((LinearLayoutCompat) widget.view).setEnabled(isEnabled);
        // When disabled, the end icon is cleared. When enabled, whatever getEndIcon returns is
        // applied again.
        if (!isEnabled) {
            widget.setEndIcon(null);
        } else {
            widget.setEndIcon(widget.getEndIcon());
        }
    }

    /**
     * Passed to the lifecycle under the name enabled.
     */
    public EnabledBinding(InputField owner, LifecycleBinding lifecycle, ObservableValue<Boolean> source) {
        this.owner = owner;
        lifecycle.super("enabled", source);
    }
}
