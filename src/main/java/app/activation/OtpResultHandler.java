/*
 * Waits for a ControllerResult<ProductType> from a child flow and stops listening on the first
 * non-null result. If that result succeeds and carries a product, the product is set on the parent
 * screen's product form.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.PersistentValue;

import products.ProductType;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class OtpResultHandler extends ChildControllers.Subscription<ControllerResult<ProductType>>
{
    public final ActivationScreen parent;

    public OtpResultHandler(final ActivationScreen parent, final ChildControllers childControllers, final PersistentValue persistentValue) {
        this.parent = parent;
        childControllers.super(persistentValue);
    }

    @Override
    public final void onChanged(final EventValue<ControllerResult<ProductType>> eventValue) {
        if (eventValue == null || eventValue.getValue() == null) {
            return;
        }
        this.unbind();
        // A failed or empty result still unbinds, but the product is left unchanged.
        if (eventValue.getValue().isSuccess() && eventValue.getValue().value != null) {
            this.parent.productForm.product.set(eventValue.getValue().value);
        }
    }
}
