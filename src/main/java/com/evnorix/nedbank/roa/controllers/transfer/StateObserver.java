package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;

/**
 * Recomputes the controller's overall validity when the observed state changes; the new value is
 * ignored.
 */
public final class StateObserver extends ChildControllers.ValueSubscription<Boolean>
{
    public final TransferAmountController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public StateObserver(final TransferAmountController controller,
                          final ChildControllers holder,
                          final EventValue<Boolean> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Boolean> event)
    {
        // Same validity recomputation as the enabled and valid observers, so all three inputs
        // update validState alike.
        controller.validState.setValue(TransferAmountController.computeValidity(controller));
    }
}
