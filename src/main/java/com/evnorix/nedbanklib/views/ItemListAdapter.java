/*
 * Base recycler adapter whose row count comes from a list held in an event value, with subclasses
 * supplying the provider for each row. The persistent value given to the constructor backs both
 * itemsLiveData and items, so the two fields hold the same value. onCreateViewHolder calls
 * createItemBinder for every new holder.
 */
package com.evnorix.nedbanklib.views;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.controller.BaseScreenView;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import app.model.LogoProvider;
import app.observable.EventValue;

import java.util.ArrayList;

public abstract class ItemListAdapter<Item extends LogoProvider> extends ZenRecyclerView.ZenAdapter<ItemListAdapter.ItemViewHolder, BaseScreenView> {
    /**
     * Separate from the list counted by getItemCount; nothing in this class reads or writes it.
     */
    public final ObservableValue<Item> itemList = new ObservableValue<>();
    public final EventValue<ArrayList<Item>> itemsLiveData;

    /** The same as {@link #itemsLiveData}. */
    public final EventValue<ArrayList<Item>> items;

    /** The same as {@link #host}: the rows are made for it. */
    public final BaseScreenView screen = host;

    public final class ItemViewHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {
        protected ItemViewHolder(ViewProvider provider) {
            super(provider);
        }
    }

    public ItemListAdapter(BaseScreenView baseScreenView, PersistentValue persistentValue) {
        super(baseScreenView);
        this.itemsLiveData = persistentValue;
        this.items = persistentValue;
    }

    @Override
    public final int getItemCount() {
        EventValue<ArrayList<Item>> eventValue = this.itemsLiveData;
        // A null list counts as zero rows; for example, a list of three items gives three rows.
        return (eventValue.getValue() == null ? new ArrayList<Item>() : eventValue.getValue()).size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view-type argument is ignored, so every holder wraps the same kind of provider.
        return new ItemViewHolder(createItemBinder());
    }

    /**
     * Called once per created holder, so each call must return a new provider.
     */
    public abstract ViewProvider createItemBinder();
}
