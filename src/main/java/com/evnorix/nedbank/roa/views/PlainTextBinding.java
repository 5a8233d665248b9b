/*
 * Sets an InputField's EditText text from an observed string. The field is marked as having text
 * unless the string is null.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;

public final class PlainTextBinding extends Observables.ValueCallback<String> {

    public final InputField owner;


    @Override
    public final void onChanged(EventValue<String> eventString) {
        ((EditText) this.owner.input.view).setText(eventString.getValue());
        if (eventString.getValue() != null) {
            this.owner.setHasText(true);
        } else {
            this.owner.setHasText(false);
        }
    }

    /**
     * The source is an EventValue, not an ObservableValue as in the other bindings. It is passed
     * under the name localizedText.
     */
    public PlainTextBinding(InputField owner, LifecycleBinding lifecycle, EventValue<String> source) {
        this.owner = owner;
        lifecycle.super("localizedText", source);
    }
}
