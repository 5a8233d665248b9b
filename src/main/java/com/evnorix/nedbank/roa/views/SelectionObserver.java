/*
 * Observer that keeps one SelectableTabView's selected state in step with a shared selection. When
 * a non-null option arrives, the tab is selected if it equals the option this observer was built
 * for, and deselected otherwise. A null event or a null value leaves the state as it was.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import value.ObservableSource;

public final class SelectionObserver extends Observables.ValueCallback<SelectableTabView.TabClickOption> {
    public final SelectableTabView.TabClickOption option;
    public final SelectableTabView owner;

    public SelectionObserver(SelectableTabView selectableTabView, LifecycleBinding lifecycleBinding, ObservableSource observableValue, SelectableTabView.TabClickOption tabClickOption) {
        lifecycleBinding.super(observableValue);
        this.owner = selectableTabView;
        this.option = tabClickOption;
    }

    @Override
    public final void onChanged(EventValue<SelectableTabView.TabClickOption> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            this.owner.setSelectedState(this.option.equals(eventValue.getValue()));
        }
    }
}
