/*
 * Shows an observed LocalizedItem as localized text in an InputField's EditText, or clears the
 * text for null. The has-text flag is set before the text.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.ObjectBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.resources3.LocalizedItem;

public final class LocalizedValueBinding extends Observables.ValueCallback<Object> {


    public final InputField owner;


    @Override
    public final void onChanged(EventValue<Object> eventobj) {
        // The flag follows the item, not the string, so a non-null item counts as text even if
        // toLocalizedString returns null.
        if (eventobj.getValue() != null) {
            this.owner.setHasText(true);
            ((EditText) this.owner.input.view).setText(((LocalizedItem) eventobj.getValue()).toLocalizedString(this.owner.context));
        } else {
            this.owner.setHasText(false);
            ((EditText) this.owner.input.view).setText(null);
        }
    }

    public LocalizedValueBinding(InputField owner, LifecycleBinding lifecycle, ObjectBinding source) {
        this.owner = owner;
        lifecycle.super("localizedText", source);
    }
}
