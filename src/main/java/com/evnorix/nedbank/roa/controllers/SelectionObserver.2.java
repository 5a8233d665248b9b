/*
 * Keeps one choice item's check mark in step with a persisted integer selection. Each time the
 * selection changes, the item is checked only if its option's code equals the new value.
 */
package com.evnorix.nedbank.roa.controllers;

import app.model.LocalizedList;
import app.observable.PersistentValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class SelectionObserver extends Observables.ValueCallback<Integer> {

    public final ChoiceController.Item selectionListener;
    public final LocalizedList.LocalizedOption option;

    public SelectionObserver(ChoiceController.Item selectionListener,
                             LifecycleBinding lifecycleBinding,
                             PersistentValue observable,
                             LocalizedList.LocalizedOption option) {
        this.selectionListener = selectionListener;
        this.option = option;
        lifecycleBinding.super(observable);
    }

    @Override
    public final void onChanged(EventValue<Integer> newValue) {
        // With a null option the item is always unchecked. For example, option code 3 with value 3
        // is checked, and with value 4 it is unchecked.
        boolean isSelected = option != null && option.code == newValue.getValue().intValue();
        selectionListener.setChecked(isSelected);
    }
}
