package com.evnorix.nedbanklib.views;

import android.widget.TextView;

import com.evnorix.zendroid.views.LifecycleBinding;
import reactive.EventValue;
import reactive.Observables;

/**
 * Copies the bound string into the label's text and its content description.
 */
public final class TextBinding extends Observables.ValueCallback<String> {
    public final TextLabel target;

    public TextBinding(TextLabel textLabel, LifecycleBinding lifecycle, EventValue eventValue) {
        lifecycle.super("localizedText", eventValue);
        this.target = textLabel;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onValueChanged(EventValue<String> eventValue) {
        // A null event clears the label rather than keeping the old text.
        String value = eventValue == null ? null : eventValue.getValue();
        TextLabel textLabel = this.target;
        ((TextView) textLabel.view).setText(value);
        ((TextView) textLabel.view).setContentDescription(value);
    }
}
