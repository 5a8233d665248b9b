package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

/**
 * Re-runs request validation whenever the observed integer changes to a non-null value.
 */
public final class ValidationObserver extends ChildControllers.Subscription<Integer>
{
    public final PaymentValidationController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public ValidationObserver(final PaymentValidationController controller,
                              final ChildControllers holder,
                              final PersistentValue<Integer> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Integer> event)
    {
        // Null values, for example an initial or cleared state, do not trigger revalidation.
        if (event.getValue() != null)
        {
            // The valid state is set before revalidate so that it works from a fresh state.
            controller.request.setValid();
            controller.revalidate();
        }
    }
}
