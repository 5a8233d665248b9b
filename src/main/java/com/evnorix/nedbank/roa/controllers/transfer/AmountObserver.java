package com.evnorix.nedbank.roa.controllers.transfer;

import app.accounts.TaggedValue;
import app.observable.EventValue;
import java.math.BigDecimal;
import java.util.Objects;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

/**
 * Forwards amount changes into the transfer form, tagged 1 so the form can tell them from other
 * tagged changes.
 */
public final class AmountObserver extends ChildControllers.Subscription<BigDecimal>
{
    public final TransferAmountController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public AmountObserver(final TransferAmountController controller,
                          final ChildControllers holder,
                          final PersistentValue<BigDecimal> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<BigDecimal> event)
    {
        // A null event fails fast with a NullPointerException instead of reaching the form
        // untagged.
        controller.form.applyChange(new TaggedValue<>(1, Objects.requireNonNull(event)));
    }
}
