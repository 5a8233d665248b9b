/*
 * Reacts to loaded prepaid products. A single product is selected automatically and the selector
 * is hidden; several products or none show the selector; a missing response hides it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.views.SelectionView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidProducts;
import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Bindable;
import binding.Property;
import values.WatchedValue;

public final class PrepaidListVisibilityObserver extends Bindable.PropertyObserver<PrepaidProducts> {
    public final PrepaidPurchaseController.PurchaseView prepaidController;
    public final SelectionView emptyView;

    public PrepaidListVisibilityObserver(PrepaidPurchaseController.PurchaseView controller, LifecycleBinding listener, WatchedValue behaviour, SelectionView emptyView) {
        listener.super(behaviour);
        prepaidController = controller;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged(Property<PrepaidProducts> response) {
        if (response.getValue() != null) {
            // A response whose product list is null changes nothing and leaves the selector as it
            // was.
            if (response.getValue().getProducts() != null) {
                // With exactly one product there is nothing to choose, so it is pushed into the
                // picker selection; an empty list falls to the else branch and shows the selector.
                if (response.getValue().getProducts().size() == 1) {
                    prepaidController.productPicker.selection.update((Product) response.getValue().getProducts().get(0));
                    emptyView.setSelectorVisibility(View.GONE);
                } else {
                    emptyView.setSelectorVisibility(View.VISIBLE);
                }
            }
        } else {
            emptyView.setSelectorVisibility(View.GONE);
        }
    }
}
