/*
 * Marks one selection item as selected when an integer selection value equals the item's fixed
 * index, and unselected otherwise. For example, the item with index 2 is selected for value 2 and
 * cleared for any other value.
 */
package com.evnorix.nedbanklib.views;

import app.observable.PersistentValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class SelectionBinding extends Observables.ValueCallback<Integer> {
    public final SelectionList.SelectionItem owner;
    public final int index;

    public SelectionBinding(SelectionList.SelectionItem selectionItem, LifecycleBinding lifecycle, PersistentValue observableValue, int i) {
        lifecycle.super(observableValue);
        this.owner = selectionItem;
        this.index = i;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<Integer> eventValue) {
        // Expects a non-null event holding a non-null value; either being null throws
        // NullPointerException.
        this.owner.setSelected(this.index == eventValue.getValue().intValue());
    }
}
