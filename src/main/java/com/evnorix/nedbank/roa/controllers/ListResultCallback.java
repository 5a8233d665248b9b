/*
 * Delivers search results to a SearchController and drops any reply whose term no longer matches
 * the controller's current search term, so a late reply for an older query does not replace newer
 * results. On error the results fall back to the full item list.
 */
package com.evnorix.nedbank.roa.controllers;

import java.util.List;
import java.util.Objects;

import app.cache.ResultHolder;
import app.observable.ObservableValue;
import app.observable.Observables;
import ui.controllers.ChildControllers;

public final class ListResultCallback extends Observables.ResultCallback {
    public final SearchController presenter;
    public final String searchTerm;

    public ListResultCallback(SearchController presenter, ChildControllers parent, ResultHolder holder, String term) {
        parent.super(holder);
        this.presenter = presenter;
        this.searchTerm = term;
    }

    @Override
    public final void onSuccess(Object result) {
        List items = (List) result;
        ObservableValue term = presenter.searchTerm;
        // A null current term matches only a callback that was created with a null term.
        String searchTerm = (term.getValue() != null ? term.getValue().toString() : null);
        if (Objects.equals(this.searchTerm, searchTerm)) {
            presenter.results.setValue(items);
        }
    }

    @Override
    public final void onError(Exception error) {
        presenter.results.setValue((List) presenter.allItems.getValue());
    }

}
