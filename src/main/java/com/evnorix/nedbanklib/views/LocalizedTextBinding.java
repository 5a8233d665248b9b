/*
 * Binds a string value to a transfer form field label under "localizedText", writing each value as
 * both the view's text and its content description.
 */
package com.evnorix.nedbanklib.views;

import android.widget.TextView;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.transfer.TransferForm;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class LocalizedTextBinding extends Observables.ValueCallback<String> {
    public final LocalizedTextView target;

    public LocalizedTextBinding(TransferForm.FieldLabel fieldLabel, LifecycleBinding lifecycle, PersistentValue observable) {
        lifecycle.super("localizedText", observable);
        // The field label is stored as a LocalizedTextView, so only its base-class view is used
        // here.
        this.target = fieldLabel;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<String> eventValue) {
        // A null event clears the text and description, the same as a null value.
        String value = eventValue == null ? null : eventValue.getValue();
        LocalizedTextView localizedTextView = this.target;
        ((TextView) localizedTextView.view).setText(value);
        ((TextView) localizedTextView.view).setContentDescription(value);
    }
}
