/*
 * Binds a Provider to a text field. toValue shows the provider's name and remembers the provider;
 * toInputValue turns text back into that provider only when the text matches its name, ignoring
 * case. Any other text yields null.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;

import java.io.Serializable;

import app.binding.ObservableProperty;
import app.binding.ValueBinding;
import app.observable.PersistentValue;

public final class PrepaidAutoCompleteAdapter extends ValueBinding {
    /**
     * Last provider passed to toValue, and the only value toInputValue can return.
     */
    public Provider selected = null;

    @Override
    public final ObservableProperty createInputProperty(PersistentValue dependency) {
        return new ObservableProperty<>();
    }

    @Override
    public final Serializable toInputValue(Object outValue) {
        String value = (String) outValue;
        // Example: with a provider named "Alpha" remembered, "alpha" returns it, while "Alph",
        // null text, or no provider remembered gives null.
        if (value == null || this.selected == null || !value.equalsIgnoreCase(this.selected.getName())) {
            return null;
        }
        return this.selected;
    }

    @Override
    public final Object toValue(Serializable source) {
        Provider provider = (Provider) source;
        this.selected = provider;
        return provider == null ? null : provider.getName();
    }
}
