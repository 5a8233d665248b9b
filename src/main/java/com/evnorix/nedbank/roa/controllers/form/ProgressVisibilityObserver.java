/*
 * Ends the panel's busy state whenever the watched response changes: the action view stops loading
 * and the progress view is hidden. The response itself is never inspected, so success and failure
 * are handled alike.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;
import results.Response;

public final class ProgressVisibilityObserver extends Observables.ValueCallback<Response> {
    public final FormScreenController.Panel panel;
    public final FormScreenController owner;

    public ProgressVisibilityObserver(FormScreenController.Panel panel, LifecycleBinding binding, PersistentValue persistentValue, FormScreenController controller) {
        this.panel = panel;
        this.owner = controller;
        binding.super(persistentValue);
    }

    @Override
    public final void onChanged(EventValue<Response> invocationSource) {
        FormScreenController.Panel panel = this.panel;
        panel.actionView.setLoading(false);
        // 8 matches the value of Android's View.GONE.
        panel.progressView.changeVisibility(8);
    }
}
