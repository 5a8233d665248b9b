/*
 * Waits for a product load result on a product page and selects the loaded product in the page
 * controller's product selection.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;

import binding.ObserverGroup;
import binding.Result;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class RalvetiaLoadCallback extends ObserverGroup.Observer<Result<Product>> {

    public final PrepaidPurchaseController.ProductPage owner;

    public RalvetiaLoadCallback(PrepaidPurchaseController.ProductPage owner, ObserverGroup listeners, ObservableValue productSubject) {
        this.owner = owner;

        listeners.super(productSubject);
    }

    @Override
    public final void onChanged(EventValue<Result<Product>> value) {

        if (value != null && value.getValue() != null) {
            // Unbinds on the first non-null result, whether it failed or not, so later results are
            // never applied; null events keep the listener bound.
            unbind();

            if (value.getValue().isSuccess() && value.getValue().result != null) {

                // Only a successful result that carries a product changes the selection.
                owner.controller.productSelection.select(value.getValue().result);
            }
        }
    }
}
