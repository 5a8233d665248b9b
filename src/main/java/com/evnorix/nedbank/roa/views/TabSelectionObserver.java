/*
 * Observer that refreshes the OptionSelector checkmarks on each selection change by walking
 * options and items by index. It reads the selector's current selection rather than the event
 * value, and compares options by reference, not by equals.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.binding.ObservableProperty;
import payment.model.NamedOption;
import app.observable.EventValue;
import app.observable.Observables;

public final class TabSelectionObserver extends Observables.ValueCallback<NamedOption> {
    public final OptionSelector owner;

    public TabSelectionObserver(OptionSelector optionSelector, LifecycleBinding lifecycleBinding, ObservableProperty observableProperty) {
        lifecycleBinding.super(observableProperty);
        this.owner = optionSelector;
    }

    @Override
    public final void onChanged(EventValue<NamedOption> eventValue) {
        for (int i = 0; i < this.owner.options.length; i++) {
            OptionItemView optionItemView = this.owner.items[i];
            // Visibility is 0 for the option identical to the selection and 8 for every other one.
            // The items array must be at least as long as options.
            boolean z = this.owner.selection.getValue() == this.owner.options[i];
            int i2 = 0;
            if (!z) {
                i2 = 8;
            }
            optionItemView.checkmarkView.setVisibility(i2);
        }
    }
}
