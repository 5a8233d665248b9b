/*
 * Pushes a bound text value into an edit field whenever the value changes. It is registered under
 * the "value" key.
 */
package com.evnorix.zendroid.views;

import android.widget.EditText;

import app.util.Encodings;
import app.observable.EventValue;
import app.observable.Observables;
import app.binding.TextValue;

public final class ValueBinding extends Observables.ValueCallback<TextValue>
{
    public final EditFieldBase editField;

    public ValueBinding(
            EditFieldBase editField,
            LifecycleBinding controller,
            EventValue holder)
    {
        this.editField = editField;
        controller.super("value", holder);
    }

    @Override
    public final void onChanged(EventValue<TextValue> event)
    {
        TextValue value = event.getValue();

        // Skips setText when the field already shows the same text, so an echo of a user edit does
        // not replace the field's text again.
        if (!Encodings.sameText(((EditText) editField.view).getText(), value))
        {
            // Stays raised until after onValueChanged, so neither the text change nor the hook
            // counts as a user edit.
            editField.suppressTextChange = true;
            ((EditText) editField.view).setText(value);
            editField.onValueChanged(value);
            editField.suppressTextChange = false;
        }
    }
}
