/*
 * Responds to changes in the pending search text of a SearchController. An empty query shows every
 * item again. A non-empty query starts an asynchronous SearchTask over the current items and
 * attaches a ListResultCallback to its result.
 */
package com.evnorix.nedbank.roa.controllers;

import android.text.TextUtils;

import app.cache.AsyncLoader;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.property.ValueProperty;
import app.observable.EventValue;
import java.util.List;
import app.binding.TextValue;
import ui.controllers.ChildControllers;

public final class SearchObserver extends ChildControllers.ValueSubscription<TextValue> {
    public final SearchController outer;

    public SearchObserver(SearchController searchController, ChildControllers childControllers, ValueProperty pendingValue) {
        this.outer = searchController;
        childControllers.super(pendingValue);
    }

    @Override
    public final void onChanged(EventValue<TextValue> pValue) {
        // A null event is ignored, so filteredItems keeps its last value.
        if (pValue != null) {
            // TextUtils.isEmpty is true for both null and "". Clearing pendingValue to null
            // therefore also resets the filter.
            boolean empty = TextUtils.isEmpty(pValue.getValue());
            SearchController searchController = this.outer;
            if (empty) {
                searchController.filteredItems.setValue(searchController.items.getValue());
            } else {
                String query = pValue.getValue().toString();
                List value = searchController.items.getValue();
                ChildControllers childControllers = searchController.children;
                SessionController context = (SessionController) searchController.getContext();
                // The task receives the item list as it is at this moment, together with the query
                // string.
                AsyncLoader loader = searchController.new SearchTask(context, value, query);
                ResultHolder callback = new ResultHolder<>();
                loader.load(callback);
                // The ListResultCallback is created after load starts, on the same holder, and
                // carries the query.
                new ListResultCallback(searchController, childControllers, callback, query);
            }
        }
    }
}
