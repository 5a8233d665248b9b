/*
 * Binds an ExpandIcon's visibility to an integer value source; each non-null value is passed
 * straight to setVisibility.
 */
package com.evnorix.nedbanklib.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ValueSource;

public final class IconVisibilityBinding extends Observables.ValueCallback<Integer> {
    public final ExpandIcon icon;

    public IconVisibilityBinding(ExpandIcon icon, LifecycleBinding lifecycle, ValueSource source) {
        lifecycle.super((EventValue) source);
        this.icon = icon;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<Integer> eventValue) {
        // A null event or null value leaves the visibility unchanged, so the icon stays GONE until
        // a first value arrives.
        if (eventValue != null && eventValue.getValue() != null) {
            int intValue = eventValue.getValue().intValue();
            // The integer must be a View visibility constant such as VISIBLE (0), INVISIBLE (4) or
            // GONE (8).
            this.icon.setVisibility(intValue);
        }
    }
}
