/*
 * Drives the visibility of a toggle row's content from a boolean observable. The content is
 * VISIBLE only when the value is exactly FALSE and GONE otherwise. The row is fixed at
 * construction, and the binding registers without a key name, unlike the text bindings.
 */
package com.evnorix.nedbanklib.views;

import android.view.View;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class ToggleVisibilityBinding extends Observables.ValueCallback<Boolean> {
    public final ToggleRow row;

    public ToggleVisibilityBinding(ToggleRow toggleRow, LifecycleBinding lifecycle, ObservableValue observableValue) {
        lifecycle.super(observableValue);
        this.row = toggleRow;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<Boolean> eventValue) {
        // Null, like TRUE, hides the content; a null event would throw here.
        this.row.content.setVisibility(Boolean.FALSE.equals(eventValue.getValue()) ? View.VISIBLE : View.GONE);
    }
}
