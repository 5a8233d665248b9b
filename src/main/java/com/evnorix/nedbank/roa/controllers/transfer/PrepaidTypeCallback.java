/*
 * Decides whether the prepaid form needs a product choice when the selected Provider changes. A
 * single product is picked automatically, its container is hidden and the product is reset.
 * Several products show the container and mark a selection as pending. No provider hides the
 * container.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.KeyedView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class PrepaidTypeCallback extends Observables.ValueCallback<Provider> {
    public final PrepaidFormController.Presenter presenter;
    public final KeyedView view;

    public PrepaidTypeCallback(PrepaidFormController.Presenter presenter, LifecycleBinding lifecycleBinding, PersistentValue persistentValue, KeyedView keyedView) {
        lifecycleBinding.super(persistentValue);
        this.view = keyedView;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(EventValue<Provider> event) {
        // Cleared first, so each change starts with no pending choice; only the several-products
        // branch sets it again.
        this.presenter.outer.pendingSelection = false;
        if (event.getValue() != null) {
            // A provider whose product list is null leaves visibility as it was.
            if (!(event.getValue() == null || ((Provider) event.getValue()).getProducts() == null)) {
                int size = ((Provider) event.getValue()).getProducts().size();
                PrepaidFormController prepaidFormController2 = this.presenter.outer;
                // An empty list falls to the else branch, so it shows the container and marks a
                // pending selection.
                if (size == 1) {
                    prepaidFormController2.productField.value.setValue((Product) ((Provider) event.getValue()).getProducts().get(0));
                    this.view.setContainerVisibility(8);
                    PrepaidFormController.resetProduct(prepaidFormController2);
                } else {
                    this.view.setContainerVisibility(0);
                    prepaidFormController2.pendingSelection = true;
                }
            }
        } else {
            this.view.setContainerVisibility(8);
        }
    }
}
