package com.evnorix.nedbank.roa.controllers.transfer;

import app.accounts.TaggedValue;
import app.observable.EventValue;
import java.math.BigDecimal;
import java.util.Objects;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

/**
 * Forwards limit changes into the form, tagged 2 so the form can tell them from amount changes,
 * which use tag 1.
 */
public final class LimitObserver extends ChildControllers.Subscription<BigDecimal>
{
    public final AmountLimitController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public LimitObserver(final AmountLimitController controller,
                         final ChildControllers holder,
                         final PersistentValue<BigDecimal> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<BigDecimal> event)
    {
        // A null event throws at once rather than being applied.
        controller.form.applyChange(new TaggedValue<>(2, Objects.requireNonNull(event)));
    }
}
