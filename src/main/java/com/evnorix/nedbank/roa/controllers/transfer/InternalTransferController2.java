/*
 * Confirmation step for a transfer from one account to another. The base controller gets the form,
 * the from account and the currency symbol, while this class keeps the destination account and the
 * form. It builds an internal transfer confirmation view under the transfer child context. Its
 * result screen is a second confirmation controller given the same form and the result handler.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker;
import app.controller.BaseController;
import core.ViewContext;
import forms.InternalTransferForm;
import process.ProcessListener;
import ui.UiContext;

public final class InternalTransferController2 extends BaseTransferController<InternalTransferForm> implements TrackedController {
    public final InternalTransferForm transferInput;
    public final Account toAccount;

    public InternalTransferController2(BaseController context, InternalTransferForm transfer,
                                       Account from, Account to,
                                       String currencySymbol, ProcessListener pm) {
        // transferInput holds the same form passed to the base controller, kept here under its
        // concrete type.
        super(context, transfer, from, currencySymbol, pm);
        transferInput = transfer;
        toAccount = to;
    }

    @Override
    public TransferMenuController createResultScreen(BaseController context) {
        return new InternalTransferConfirm2(context, transferInput, resultHandler);
    }

    @Override
    public ZenAbstractView createPaymentView(UiContext view) {
        return new InternalTransferConfirm(this, (ViewContext) ((ViewContext) view).child("transfer"));
    }

    @Override
    public AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.INTERNAL_TRANSFER_CONFIRM;
    }
}
