/*
 * Finishes a list load for its loader. On success the response is unwrapped into the controller's
 * list value; on failure the list value becomes the controller's empty items. Both paths hide the
 * progress indicator and clear the loading flag last. Messages and list visibility are handled
 * only when the controller enables status views and the loader isn't silent; otherwise the message
 * view is just hidden.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.List;

import app.observable.EventValue;

public final class ListLoadCallback extends AsyncView.LoadCallback {
    public final AsyncListController.ListLoader loader;

    public ListLoadCallback(AsyncListController.ListLoader loader, EventValue source) {
        loader.super(source);
        this.loader = loader;
    }

    @Override
    public final void onError(Exception error) {
        AsyncListController.ListLoader listLoader = this.loader;
        AsyncListController controller = listLoader.controller;
        controller.onLoadError(error);
        // Observers of the list value get an empty list instead of keeping the items of an earlier
        // load.
        controller.listValue.setValue(controller.emptyItems());
        listLoader.progress.hide();
        if (controller.isStatusViewEnabled() && !listLoader.silent) {
            // The general.error text takes the list's place; the panel stays hidden until a later
            // successful load shows it again.
            listLoader.contentView.setFormattedText("general.error").setVisibility(View.VISIBLE);
            listLoader.listPanel.setVisibility(View.GONE);
        } else {
            listLoader.contentView.setVisibility(View.GONE);
        }
        controller.loading.setValue(false);
    }

    @Override
    public final void onSuccess(Object result) {
        WsResponse response = (WsResponse) result;
        AsyncListController.ListLoader listLoader = this.loader;
        AsyncListController controller = listLoader.controller;
        List items = controller.unwrapItems(response);
        controller.listValue.setValue(items);
        listLoader.progress.hide();
        if (controller.isStatusViewEnabled() && !listLoader.silent) {
            // onItemsLoaded runs before the empty check, and neither hook runs for a silent
            // loader.
            controller.onItemsLoaded();
            ZenView messageView = listLoader.contentView.setText(null);
            // The message is hidden and the list shown; with no items onEmptyList runs, and the
            // panel shows its empty text and what the screen offers beside it (e.g. an add link).
            if (items == null || items.isEmpty()) {
                controller.onEmptyList();
            }
            messageView.setVisibility(View.GONE);
            ListPanel listPanel = listLoader.listPanel;
            listPanel.setVisibility(View.VISIBLE);
        } else {
            listLoader.contentView.setVisibility(View.GONE);
        }
        // onListBound runs on every success, silent or not, but never on an error.
        controller.onListBound(listLoader.listPanel);
        controller.loading.setValue(false);
    }
}
