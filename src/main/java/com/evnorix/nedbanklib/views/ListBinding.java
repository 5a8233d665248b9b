/*
 * Keeps a list section's holder in step with an observable list. Each non-null value updates the
 * holder's stored item count. If a different list object arrives, the section is rebuilt. If the
 * same list object is reported again, the adapter is told about the old last row and the appended
 * rows. The footer is hidden after each update.
 */
package com.evnorix.nedbanklib.views;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

import java.util.List;

public final class ListBinding extends Observables.ValueCallback<List<?>> {
    public final ListSection.Holder listSource;

    public ListBinding(ListSection.Holder holder, LifecycleBinding lifecycle, ObservableValue observableValue) {
        lifecycle.super(observableValue);
        this.listSource = holder;
    }

    @Override // reactive.Observables.ValueCallback
    public final void onChanged(EventValue<List<?>> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            List<?> value = eventValue.getValue();
            ListSection.Holder holder = this.listSource;
            // The previous count marks where the newly added rows begin.
            int i = holder.itemCount;
            holder.itemCount = value == null ? 0 : value.size();
            List<?> list = holder.items;
            // The comparison checks identity, not equality, so a new list instance with equal
            // contents still takes the full rebuild path.
            if (value != list || value == null || list == null) {
                holder.items = value;
                holder.rebuild();
            } else {
                // Index of the last previously shown row, shifted by one when a header sits above
                // the items and clamped at 0. For example, an old count of 3 gives 3 with a header
                // and 2 without.
                int max = Math.max(0, i + (holder.hasHeader() ? 1 : 0) + (-1));
                RecyclerView.f_2 adapter = holder.adapter;
                adapter.c(max);
                // Start is just after the old rows plus any header, and length is new count minus
                // old count. For example, old 3, new 5, with a header gives start 4 and length 2.
                adapter.d((holder.hasHeader() ? 1 : 0) + i, holder.itemCount - i);
            }
            // The footer keeps its space but is hidden after every update.
            holder.footer.setVisibility(View.INVISIBLE);
        }
    }
}
