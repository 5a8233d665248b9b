/*
 * Waits for a product load and, on success with data, makes it the host's selected product. The
 * subscription detaches on the first non-null result, whether the load succeeded or not.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;

public final class RalvetiaObserver extends ChildControllers.Subscription<LoadResult<Product>>
{
    public final BillController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public RalvetiaObserver(final BillController controller,
                            final ChildControllers holder,
                            final PersistentValue<LoadResult<Product>> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<LoadResult<Product>> event)
    {
        if (event != null && event.getValue() != null)
        {
            unbind();
            if (event.getValue().isSuccess() && (event.getValue().data != null))
            {
                controller.selection.product.setValue(event.getValue().data);
                // Product selection is refreshed only when the host's product list has at least
                // one item. products.getValue() is read without a null check, so the list value
                // must already be set when a successful result arrives.
                if (controller.products.getValue().getItems().size() >= 1)
                {
                    BillController.updateProductSelection(controller);
                }
            }
        }
    }
}
