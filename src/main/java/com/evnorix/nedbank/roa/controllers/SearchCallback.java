/*
 * Passes a search web service result to the SearchController that owns the view's section. A
 * failure goes to that controller's onError. A success replaces its items with the converted
 * response and then clears the pending search text.
 */
package com.evnorix.nedbank.roa.controllers;

import app.cache.ResultHolder;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.webservice.WsResponse;

/**
 * Receives the search response for a {@link SearchFieldView}.
 */
public final class SearchCallback extends FrameBinding.ResultCallback {

    public final SearchFieldView view;

    public SearchCallback(SearchFieldView view, ResultHolder callback) {
        this.view = view;
        view.super(callback);
    }

    @Override
    public final void onFailure(Exception p0) {
        this.view.section.controller.onError(p0);
    }

    @Override
    public final void onSuccess(Object proxy) {
        WsResponse response = (WsResponse) proxy;
        this.view.section.controller.items.setValue(this.view.section.controller.toItems(response));
        // Cleared after items is set. SearchObserver watches pendingValue, and an empty query
        // makes it copy the new items into filteredItems unfiltered.
        this.view.section.controller.pendingValue.setValue(null);
    }
}
