/*
 * Shows an observed LocalizedItem in an InputField's EditText as its localized string. The
 * has-text flag is set to whether a string resulted.
 */
package com.evnorix.nedbank.roa.views;

import android.widget.EditText;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;
import app.resources3.LocalizedItem;

public final class LocalizedObjectBinding extends Observables.ValueCallback<Object> {

    public final InputField owner;


    @Override
    public final void onChanged(EventValue<Object> eventobj) {
        // A non-null value must be a LocalizedItem or the cast throws. A null value clears the
        // text.
        String display = eventobj.getValue() == null ? null : ((LocalizedItem) eventobj.getValue()).toLocalizedString(this.owner.context);
        ((EditText) this.owner.input.view).setText(display);
        // A LocalizedItem whose localized string is null also counts as no text.
        if (display != null) {
            this.owner.setHasText(true);
        } else {
            this.owner.setHasText(false);
        }
    }

    public LocalizedObjectBinding(InputField owner, LifecycleBinding lifecycle, ObservableValue<Object> source) {
        this.owner = owner;
        lifecycle.super("localizedText", source);
    }
}
