/*
 * Shows a String event value as the text of a text element's TextView. The binding is registered
 * under the key "localizedText", the same key that TextElement's plain-text setters unsubscribe,
 * so a later fixed text replaces it.
 */
package com.evnorix.zendroid.views;

import android.widget.TextView;

import app.observable.Observables.ValueCallback;
import app.observable.EventValue;

public final class LocalizedStringBinding extends ValueCallback<String> {

    public final TextElement element;

    public LocalizedStringBinding(TextBuilder owner, LifecycleBinding binding, EventValue text) {
        binding.super("localizedText", text);
        element = owner;
    }

    /** The same, for any text element (a button's title too). */
    public LocalizedStringBinding(TextElement owner, LifecycleBinding binding, EventValue text) {
        binding.super("localizedText", text);
        element = owner;
    }

    /**
     * A null event clears the text instead of throwing.
     */
    @Override public final void onChanged(EventValue<String> result) {
        ((TextView) element.view).setText(result == null ? null : result.getValue());
    }
}
