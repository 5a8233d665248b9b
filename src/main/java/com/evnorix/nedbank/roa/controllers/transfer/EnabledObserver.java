package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

/**
 * Recomputes the controller's overall validity whenever the observed enabled flag changes; the new
 * value itself is ignored.
 */
public final class EnabledObserver extends ChildControllers.ValueSubscription<Boolean>
{
    public final TransferAmountController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public EnabledObserver(final TransferAmountController controller,
                           final ChildControllers holder,
                           final BooleanValue observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Boolean> event)
    {
        // Validity is recomputed from the whole controller, so the event value is not needed.
        controller.validState.setValue(TransferAmountController.computeValidity(controller));
    }
}
