/*
 * Shows observed Spanned text, spans included, in an ActionTextField's EditText. The inner input
 * is flagged as having text when the value isn't null.
 */
package com.evnorix.nedbank.roa.views;

import android.text.Spanned;
import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.MappedValue;
import app.observable.Observables;

public final class SpannedTextBinding extends Observables.ValueCallback<Spanned> {

    public final ActionTextField host;

    @Override
    public final void onChanged(EventValue<Spanned> value) {
        ((EditText) this.host.input.view).setText(value.getValue());
        // An empty Spanned still counts as text.
        if (value.getValue() != null) {
            this.host.input.setHasText(true);
        } else {
            this.host.input.setHasText(false);
        }
    }

    /**
     * The source is a MappedValue, passed under the name localizedText.
     */
    public SpannedTextBinding(ActionTextField host, LifecycleBinding lifecycle, MappedValue source) {
        this.host = host;
        lifecycle.super("localizedText", source);
    }
}
