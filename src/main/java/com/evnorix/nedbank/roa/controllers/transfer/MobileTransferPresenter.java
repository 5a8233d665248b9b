package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.SuccessController;

import java.util.Collections;

import app.analytics.AnalyticsTracker;
import common.TransactionAnalytics;
import core.ViewContext;

public final class MobileTransferPresenter extends SuccessController.SuccessView {
    public final MobileTransferController owner;

    /**
     * Opening the success view records both the screen view and the transaction, so each creation
     * logs once more.
     */
    public MobileTransferPresenter(MobileTransferController controller, ViewContext context) {
        controller.super(context);
        owner = controller;
        owner.getContext().getAnalyticsTracker()
                .trackScreen(AnalyticsTracker.Screen.MOBILE_TRANSFER_SUCCESS,
                        owner.sessionKey);

        owner.getContext()
                .getTransactionAnalytics()
                .logTransaction(6, null,
                        Collections.singletonList(new TransactionAnalytics.CurrencyAmount(owner.payment.getCurrencySymbol(),
                                owner.payment.getAmount())));
    }
}
