/*
 * Adapts the shared list panel to SessionViewFactory: the panel exposes its layout, its list
 * builders report "empty" as the key of their empty text, and adapters keep the panel and its
 * factory for their subclasses. Adapter subclasses make holders for their own view types, while
 * createItemHolder wraps an empty row in a plain holder.
 */
package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbanklib.views.BaseListPanel;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import java.util.List;

import app.observable.ObservableValue;
import app.config.SessionViewFactory;

public class ListPanel extends BaseListPanel<SessionViewFactory>
{
    @NonNull
    @Override
    public final LayoutBuilder getLayoutBuilder()
    {
        return layout;
    }


    public ListPanel(@NonNull SessionViewFactory factory)
    {
        super(factory);
    }


    public static abstract class ListPanelBuilder<LIST extends List<?>, VH extends ZenRecyclerView.ZenViewHolder<?>>
            extends BaseListPanel.ListBuilder<LIST, VH, SessionViewFactory, ListPanel>
    {
        public ListPanelBuilder(@NonNull ListPanel panel, @NonNull ObservableValue items)
        {
            super(panel, items);
        }


        @NonNull
        @Override
        public final String getEmptyTextKey()
        {
            return "empty";
        }
    }


    /**
     * Rows whose subclasses make their holders in onCreateViewHolder; a row of a type they do not
     * make (the extra row) comes from {@link #createItemHolder}.
     */
    public static abstract class Adapter<VH extends ZenRecyclerView.ZenViewHolder<?>>
            extends BaseListPanel.Rows<VH, SessionViewFactory>
    {
        public final ListPanel panel;

        /** The same as {@link #host}. */
        public final SessionViewFactory viewContext;

        public Adapter(@NonNull ListPanel panel, @NonNull ObservableValue items)
        {
            // The panel's context must be a SessionViewFactory, or the cast fails before the base
            // adapter is built.
            super((SessionViewFactory) panel.context, items);
            this.panel = panel;
            this.viewContext = (SessionViewFactory) panel.context;
        }

        public ZenRecyclerView.ZenViewHolder createViewHolder(ViewProvider view)
        {
            return new ZenRecyclerView.ZenViewHolder<>(view);
        }

        @NonNull
        public ZenRecyclerView.ZenViewHolder createItemHolder(@NonNull RecyclerView parent, int viewType)
        {
            // The viewType is ignored: each call wraps the result of createEmptyRow in a new plain
            // holder.
            return createViewHolder(createEmptyRow());
        }
    }
}
