/*
 * An abstract RecyclerView adapter over a persistent list value. The item count and each item are
 * read from the value's current list, and a null list acts as empty. Each row holder wraps a
 * ViewProvider from createItemConfig.
 */
package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import java.util.ArrayList;

import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.config.SessionViewFactory;

public abstract class ItemListAdapter<ITEM> extends ZenRecyclerView.ZenAdapter<ItemListAdapter.ItemViewHolder, SessionViewFactory> {


    /**
     * Read again on every count or lookup, so a newly set list is seen on the next call. Nothing
     * here tells the adapter when it changes.
     */
    public final PersistentValue<ArrayList<ITEM>> items;

    /** The same as {@link #host}: the rows are made for it. */
    public final SessionViewFactory factory = host;


    public final class ItemViewHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {

        protected ItemViewHolder(ViewProvider view) {
            super(view);
        }
    }


    /**
     * Called once for each new holder. viewType is ignored, so every row gets the same kind of
     * view.
     */
    public abstract ViewProvider createItemConfig();

    /**
     * A null list counts as zero items.
     */
    @Override
    public final int getItemCount() {
        return (ItemListAdapter.this.items.getValue() != null
                ? ItemListAdapter.this.items.getValue()
                : new ArrayList<ITEM>()
        ).size();
    }

    @NonNull
    @Override
    public final ItemViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup recyclerView, int viewType) {
        return new ItemViewHolder(createItemConfig());
    }

    /**
     * A null list is replaced by an empty one, so any position then throws
     * IndexOutOfBoundsException.
     */
    public final ITEM getItem(int position) {
        return ((ItemListAdapter.this.items.getValue() != null
                ? ItemListAdapter.this.items.getValue()
                : new ArrayList<ITEM>()
        ).get(position));
    }


    public ItemListAdapter(SessionViewFactory config, PersistentValue<ArrayList<ITEM>> itemValue) {
        super(config);
        new ObservableValue<>();
        this.items = itemValue;
    }
}
