/*
 * Hides the list loader's progress indicator on every change of the watched completion value,
 * whatever the event carries, null included; the event itself is never read.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.zendroid.views.LifecycleBinding;

import java.io.Serializable;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class CompletionObserver extends Observables.ValueCallback<Serializable> {
    public final AsyncListController.ListLoader loader;

    public CompletionObserver(AsyncListController.ListLoader loader, LifecycleBinding lifecycleBinding, PersistentValue completionCallback) {
        // The binding serves as the enclosing instance of the inner ValueCallback superclass.
        lifecycleBinding.super(completionCallback);
        this.loader = loader;
    }

    @Override
    public final void onChanged(EventValue<Serializable> result) {
        this.loader.progress.hide();
    }
}
