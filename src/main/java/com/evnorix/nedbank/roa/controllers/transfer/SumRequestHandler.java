/*
 * Whenever the recurring transfer's BigDecimal sum changes, gives the screen's amount field a new
 * type-0 SumOrLimitValue wrapping the change event, so the field reads its amount from that event.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.AmountField;
import java.math.BigDecimal;
import java.util.Objects;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class SumRequestHandler extends ChildControllers.Subscription<BigDecimal> {
    public final RecurringTransferController screen;

    public SumRequestHandler(RecurringTransferController recurringTransferController, ChildControllers childControllers, PersistentValue value) {
        this.screen = recurringTransferController;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<BigDecimal> event) {
        AmountField amountField = this.screen.amountField;
        // A null event fails here with NullPointerException before any source is built.
        Objects.requireNonNull(event);
        amountField.setAmountSource(new SumOrLimitValue(0, event));
    }
}
