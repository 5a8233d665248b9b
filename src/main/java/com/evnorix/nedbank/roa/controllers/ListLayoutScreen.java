/*
 * Loader for a toolbar host's items list that lays the list out vertically, with the layout
 * manager's item size set to -1 and no spacing between items.
 */
package com.evnorix.nedbank.roa.controllers;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.context.ActivityContext;
import app.config.SessionViewFactory;

public final class ListLayoutScreen extends ListController.ListLoader {
    public final ToolbarHost.ItemsController host;

    public ListLayoutScreen(final ToolbarHost.ItemsController host, final SessionViewFactory factory, final ListController controller) {
        // The items controller is the enclosing instance of the loader's superclass; ToolbarScreen
        // passes the same controller again as the list controller.
        host.super(factory, controller);
        this.host = host;
    }

    @Override
    public final LinearLayoutManager createLayoutManager(final ListPanel panel) {
        ActivityContext context = panel.context;
        ZenRecyclerView.ZenLinearLayoutManager layout = new ZenRecyclerView.ZenLinearLayoutManager(context, ZenRecyclerView.ZenLinearLayoutManager.VERTICAL, false);
        layout.itemSize = -1;
        layout.setItemSpacing(0);
        return layout;
    }

}
