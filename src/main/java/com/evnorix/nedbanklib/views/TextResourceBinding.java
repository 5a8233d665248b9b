/*
 * Binds a TextResource property to a styled text builder under "localizedText". Each value is
 * passed straight to setText and setContentDescription, which take a CharSequence, so a
 * TextResource is displayed as one.
 */
package com.evnorix.nedbanklib.views;

import android.widget.TextView;

import app.binding.ObservableProperty;
import com.evnorix.zendroid.views.LifecycleBinding;
import text.TextResource;
import app.observable.EventValue;
import app.observable.Observables;

public final class TextResourceBinding extends Observables.ValueCallback<TextResource> {
    public final StyledTextBuilder target;

    public TextResourceBinding(StyledTextBuilder textLabel, LifecycleBinding lifecycle, ObservableProperty observableProperty) {
        lifecycle.super("localizedText", observableProperty);
        this.target = textLabel;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<TextResource> eventValue) {
        // A null event or null value clears both the text and the content description.
        TextResource value = eventValue == null ? null : eventValue.getValue();
        StyledTextBuilder textLabel = this.target;
        ((TextView) textLabel.view).setText(value);
        ((TextView) textLabel.view).setContentDescription(value);
    }
}
