/*
 * Shows a list of options as checkable text rows and marks the one that was selected. createView
 * builds a list widget and gives it a SelectionAdapter over the options. It hands item clicks to
 * an ItemClickListener tied to this view. The adapter renders each item's text and sets its check
 * state from the single selected item fixed at construction.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.evnorix.nedbanklib.views.DefaultCheckedTextItem;
import com.evnorix.zendroid.views.AdapterBase;
import com.evnorix.zendroid.views.ListWidget;
import com.evnorix.zendroid.views.CollectionView;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenView;

import java.io.Serializable;
import java.util.List;

import ui.controllers.ControllerObserver;
import app.resources3.LocalizedItem;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;

public final class SelectionListView<ITEM extends Serializable> extends CollectionView<SessionViewFactory, ITEM>
{
    public SelectionListView(@NonNull SessionViewFactory owner, ControllerObserver oc, PersistentValue value, List options, Serializable selected)
    {
        super(owner, oc, value, options, selected);
    }

    @Override
    public final View createView(@NonNull ActivityContext context, List<ITEM> options, ITEM selected)
    {
        ZenView lv = new ListWidget(context);
        SelectionAdapter<ITEM> adapter = new SelectionAdapter<>(context, options, selected);
        ((ListView) lv.view).setAdapter(adapter);
        ((ListView) lv.view).setOnItemClickListener(new ItemClickListener(this));
        return lv.view;
    }

    public static final class SelectionAdapter<ITEM> extends AdapterBase
    {
        public final ActivityContext context;
        public final ITEM selected;

        public SelectionAdapter(ActivityContext context, List<ITEM> options, ITEM selected)
        {
            this.context = context;
            this.selected = selected;
            this.items = options;
            // Notifies only after items is set, so the list reads the new options.
            notifyDataSetChanged();
        }

        @Override
        public final ViewProvider createView() { return new DefaultCheckedTextItem(context); }

        @Override
        public final void bindView(int index, ViewProvider view)
        {
            DefaultCheckedTextItem tv = (DefaultCheckedTextItem) view;
            Object item = getItemAt(index);
            // The text comes from the localized string when the item is a LocalizedItem and that
            // string is not null. Otherwise it comes from toString.
            String value = null;
            if(item instanceof LocalizedItem)
            {
                value = ((LocalizedItem) item).toLocalizedString(context);
            }
            if(value == null)
            {
                value = item.toString();
            }
            tv.setText(value);
            CheckedTextView ctv = (CheckedTextView) tv.view;
            ctv.setContentDescription(value);
            // Every bind sets the check state explicitly, so a view that is bound again never
            // keeps an old check. With options A, B and C and B selected, only B's row is checked,
            // and a null selection checks none.
            if(selected != null)
            {
                ctv.setChecked(selected.equals(item));
            }
            else
            {
                ctv.setChecked(false);
            }
        }
    }

}
