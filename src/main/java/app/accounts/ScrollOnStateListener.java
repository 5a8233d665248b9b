/*
 * Listens to an integer state for as long as its lifecycle binding lasts and acts on the list
 * section's RecyclerView only when the value equals 2; any other value is ignored.
 */
package app.accounts;

import androidx.recyclerview.widget.RecyclerView;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class ScrollOnStateListener
extends Observables.ValueCallback<Integer> {
    public final ListScrollController controller;
    /**
     * The list section whose panel view is cast to RecyclerView on each matching change.
     */
    public final AsyncListController.ListSection holder;

    public ScrollOnStateListener(ListScrollController listScrollController, LifecycleBinding lifecycleBinding, ObservableValue registry, AsyncListController.ListSection listSection) {
        lifecycleBinding.super(registry);
        this.controller = listScrollController;
        this.holder = listSection;
    }

    /**
     * Unboxing with intValue needs a non-null value, so the observed source must always hold a
     * number.
     */
    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // scroll the list back to the top
        if (eventValue.getValue().intValue() == 2) {
            ((RecyclerView)this.holder.panel.view).k0(0);
        }
    }
}
