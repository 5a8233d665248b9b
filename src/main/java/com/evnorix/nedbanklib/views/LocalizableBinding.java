/*
 * Shows a localized item's text on a styled text builder's view, registered under "localizedText".
 * Each change resolves the value with the builder's context and sets the result as both the text
 * and the content description.
 */
package com.evnorix.nedbanklib.views;

import android.widget.TextView;

import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.resources3.LocalizedItem;
import app.observable.EventValue;
import app.observable.Observables;

public final class LocalizableBinding extends Observables.ValueCallback<Object> {
    public final StyledTextBuilder target;

    public LocalizableBinding(StyledTextBuilder textLabel, LifecycleBinding lifecycle, ObservableValue observableValue) {
        lifecycle.super("localizedText", observableValue);
        this.target = textLabel;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<Object> eventValue) {
        StyledTextBuilder textLabel = this.target;
        // A null event or null value clears both the text and the description. Any non-null value
        // must be a LocalizedItem, or the cast throws ClassCastException.
        String localizedString = (eventValue == null || eventValue.getValue() == null) ? null : ((LocalizedItem) eventValue.getValue()).toLocalizedString(textLabel.context);
        ((TextView) textLabel.view).setText(localizedString);
        ((TextView) textLabel.view).setContentDescription(localizedString);
    }
}
