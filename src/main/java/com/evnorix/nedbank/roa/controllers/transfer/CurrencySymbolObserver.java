/*
 * Keeps currency symbols in step with the selected account. When a non-null account arrives, its
 * symbol is copied to the request and to each payment item in it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class CurrencySymbolObserver extends ChildControllers.Subscription<Account>
{
    public final BeneficiarySelectionController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public CurrencySymbolObserver(final BeneficiarySelectionController controller,
                                  final ChildControllers holder,
                                  final ObservableProperty<Account> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<Account> event)
    {
        // Null events and a cleared account are ignored, so the symbols keep their last value
        // rather than being blanked.
        if (event != null && event.getValue() != null)
        {
            controller.request.getCurrencySymbolValue().setValue(event.getValue().getCurrencySymbol());
            // Every item in the list at notification time gets the same symbol as the request,
            // which keeps the request and its items consistent.
            for (MultiplePaymentItem amountItem : controller.request.getPayments())
            {
                amountItem.getCurrencySymbolValue().setValue(event.getValue().getCurrencySymbol());
            }
        }
    }
}
