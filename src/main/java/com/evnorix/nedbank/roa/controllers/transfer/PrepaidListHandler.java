/*
 * Feeds a loaded list of prepaid accounts to the meter controller. The list is stored both as the
 * controller's prepaidAccounts and as its toolbar's items, so the same list object backs both.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class PrepaidListHandler extends ChildControllers.Subscription<PrepaidAccountList<PrepaidAccount>> {
    public final TransferFormController.Holder holder;
    /**
     * Declared as ToolbarHost but filled from the PrepaidMeterController constructor argument.
     */
    public final ToolbarHost controller;

    public PrepaidListHandler(TransferFormController.Holder holder, ChildControllers childControllers, PersistentValue value, PrepaidMeterController meterController) {
        this.holder = holder;
        this.controller = meterController;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<PrepaidAccountList<PrepaidAccount>> event) {
        // Null or empty lists are skipped, so an earlier non-empty list stays in place. This
        // subscription is never unbound here and keeps receiving updates.
        if (event.getValue() != null && !event.getValue().isEmpty()) {
            PrepaidAccountList<PrepaidAccount> accounts = event.getValue();
            ToolbarHost controller = this.controller;
            controller.prepaidAccounts = accounts;
            controller.toolbar.items = accounts;
        }
    }
}
