package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

/**
 * Finishes the multiple-payment flow with TRUE once the observed flag turns true.
 */
public final class SubmitEnabledObserver extends ChildControllers.Subscription<Boolean>
{
    public final MultiplePaymentController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public SubmitEnabledObserver(final MultiplePaymentController controller,
                                 final ChildControllers holder,
                                 final PersistentValue<Boolean> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Boolean> event)
    {
        // The null check comes before unboxing; a null or FALSE value does nothing.
        if ((event.getValue() != null) && event.getValue())
        {
            controller.finish(Boolean.TRUE);
        }
    }
}
