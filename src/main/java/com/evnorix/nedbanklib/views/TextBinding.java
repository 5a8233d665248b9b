/*
 * Binds a string event value to a styled text builder under "localizedText", setting each value as
 * both the text and the content description of its view.
 */
package com.evnorix.nedbanklib.views;

import android.widget.TextView;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class TextBinding extends Observables.ValueCallback<String> {
    public final StyledTextBuilder target;

    public TextBinding(StyledTextBuilder textLabel, LifecycleBinding lifecycle, EventValue eventValue) {
        lifecycle.super("localizedText", eventValue);
        this.target = textLabel;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<String> eventValue) {
        // A null event clears both, as a null value does.
        String value = eventValue == null ? null : eventValue.getValue();
        StyledTextBuilder textLabel = this.target;
        ((TextView) textLabel.view).setText(value);
        ((TextView) textLabel.view).setContentDescription(value);
    }
}
