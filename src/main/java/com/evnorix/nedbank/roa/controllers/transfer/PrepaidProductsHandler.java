/*
 * Keeps the prepaid product selector in step with the chosen provider. Each provider change
 * decides whether a product is picked automatically, must be picked by the user, or cannot be
 * picked at all. The handler writes the selected product and the prepaid amount on the
 * controller's shared state, and shows or hides the product selector view to match.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.views.ProductSelectorView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

/**
 * Handler for the selected provider; it writes to the product selection and prepaid amount held by
 * prepaidController and toggles prepaidView.
 */
public final class PrepaidProductsHandler extends Observables.ValueCallback<Provider> {
    public final PrepaidPurchaseController.PrepaidController prepaidController;
    public final ProductSelectorView prepaidView;

    public PrepaidProductsHandler(PrepaidPurchaseController.PrepaidController prepaidController2, LifecycleBinding controller, ObservableProperty observableProperty, ProductSelectorView productSelectorView) {
        this.prepaidController = prepaidController2;
        this.prepaidView = productSelectorView;
        controller.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<Provider> eventValue) {
        ProductSelectorView view;
        int visibility;
        // With no provider or no product list, the product and amount are cleared and the selector
        // is hidden.
        if (eventValue.getValue() == null || eventValue.getValue().getProducts() == null) {
            this.prepaidController.selector.product.update(null);
            this.prepaidController.prepaidAmount.setValue(null);
            view = this.prepaidView;
            // 8 is View.GONE.
            visibility = 8;
        } else if (eventValue.getValue().getProducts().size() == 1) {
            this.prepaidController.selector.product.update(eventValue.getValue().getProducts().get(0));
            this.prepaidView.setVisibility(View.GONE);
            // Returns early because visibility is already set here; the shared setVisibility call
            // below serves the other two branches.
            return;
        } else {
            // Several products: the previous choice and amount are cleared and the selector is
            // shown, so the user must choose again.
            this.prepaidController.selector.product.update(null);
            this.prepaidController.prepaidAmount.setValue(null);
            view = this.prepaidView;
            // 0 is View.VISIBLE.
            visibility = 0;
        }
        view.setVisibility(visibility);
    }
}
