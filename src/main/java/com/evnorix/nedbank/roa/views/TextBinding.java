/*
 * Writes an observed string into an InputField's EditText from an ObjectBinding source passed
 * under the name localizedText. The has-text flag is set when the string is non-null.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.ObjectBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class TextBinding extends Observables.ValueCallback<String> {


    public final InputField owner;

    public TextBinding(InputField owner, LifecycleBinding lifecycle, ObjectBinding value) {
        this.owner = owner;
        lifecycle.super("localizedText", value);
    }

    @Override
    public final void onChanged(EventValue<String> value) {
        ((EditText) this.owner.input.view).setText(value.getValue());
        // An empty string still sets the flag.
        if (value.getValue() != null) {
            this.owner.setHasText(true);
        } else {
            this.owner.setHasText(false);
        }
    }

}
