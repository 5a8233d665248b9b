/*
 * Copies an observed string into an ActionTextField's inner EditText. The inner input is flagged
 * as having text whenever the string isn't null.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class LocalizedTextBinding extends Observables.ValueCallback<String> {


    public final ActionTextField owner;


    @Override
    public final void onChanged(EventValue<String> value) {
        ((EditText) owner.input.view).setText(value.getValue());
        // An empty string still counts as text; only null clears the flag.
        if (value.getValue() != null) {
            owner.input.setHasText(true);
        } else {
            owner.input.setHasText(false);
        }
    }

    public LocalizedTextBinding(ActionTextField owner, LifecycleBinding lifecycle, ObservableValue<String> source) {
        this.owner = owner;
        lifecycle.super("localizedText", source);
    }
}
