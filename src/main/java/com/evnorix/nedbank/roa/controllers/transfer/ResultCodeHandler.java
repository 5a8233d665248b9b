/*
 * One-shot observer on an Integer result code for the transfer form holder. It detaches on the
 * first non-null value and asks the holder to show its notice only when that value is 2.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class ResultCodeHandler extends ChildControllers.Subscription<Integer> {
    public final TransferFormController.Holder holder;

    public ResultCodeHandler(TransferFormController.Holder holder, ChildControllers childControllers, PersistentValue value) {
        this.holder = holder;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        if (event != null && event.getValue() != null) {
            unbind();
            // Any other code, for example 0 or 1, is consumed without any effect because the
            // handler has already unbound.
            if (event.getValue().intValue() == 2) {
                this.holder.showNotice();
            }
        }
    }
}
