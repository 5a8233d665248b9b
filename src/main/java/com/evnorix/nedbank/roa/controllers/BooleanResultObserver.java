/*
 * Watches a boolean value and asks the list loader to reload whenever an event carries true; a
 * null event, a null value and false all leave the list as it is.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class BooleanResultObserver extends Observables.ValueCallback<Boolean> {
    public final AsyncListController.ListLoader loader;

    public BooleanResultObserver(AsyncListController.ListLoader loader, LifecycleBinding lifecycleBinding, BooleanValue resultSource) {
        // The binding is passed as the enclosing instance of the inner ValueCallback superclass,
        // which ties this callback to that binding.
        lifecycleBinding.super(resultSource);
        this.loader = loader;
    }

    // Reloads the list once the observed flag becomes true.
    @Override
    public final void onChanged(EventValue<Boolean> result) {
        if (result != null && Boolean.TRUE.equals(result.getValue())) {
            this.loader.reload();
        }
    }
}
