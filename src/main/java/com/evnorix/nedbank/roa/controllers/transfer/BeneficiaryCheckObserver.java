/*
 * Waits for one change of a serializable value and clears the host's pending flag when that value
 * holds beneficiary details. The subscription detaches itself on its first notification, so it
 * reacts at most once per binding.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import app.observable.EventValue;
import java.io.Serializable;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class BeneficiaryCheckObserver extends ChildControllers.Subscription<Serializable>
{
    public final PaymentConfirmationController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public BeneficiaryCheckObserver(final PaymentConfirmationController controller,
                                    final ChildControllers holder,
                                    final PersistentValue<Serializable> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Serializable> event)
    {
        // Unbinding comes first, so any notification ends the subscription, even a null event or a
        // value of another type; pending is only changed when beneficiary details arrive.
        unbind();
        if ((event != null) && (event.getValue() instanceof BeneficiaryDetails))
        {
            controller.pending.setValue(Boolean.FALSE);
        }
    }
}
