/*
 * Success view for a mobile payment. On construction it records the screen view and logs the
 * transaction with a single currency amount taken from the payment. Its label gives the formatted
 * amount and the phone number.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.SuccessController;

import java.util.Collections;

import app.analytics.AnalyticsTracker;
import app.analytics.RevenueTracker;
import app.config.SessionViewFactory;

public final class MobileTransferPresenter extends SuccessController.SuccessView {
    public final MobileTransferController owner;

    public MobileTransferPresenter(MobileTransferController controller, SessionViewFactory context) {
        // The view is created as an inner instance of the controller, which is also kept as owner
        // for the analytics calls below.
        controller.super(context);
        owner = controller;
        owner.getContext().getAnalyticsTracker()
                .trackScreen(AnalyticsTracker.Screen.MOBILE_TRANSFER_SUCCESS,
                        owner.screenName);

        // Tracking runs in the constructor, so each new presenter logs again; the one-element list
        // means each log carries exactly one currency amount.
        owner.getContext()
                .getTransactionAnalytics()
                .logTransaction(6, null,
                        Collections.singletonList(new RevenueTracker.CurrencyAmount(owner.payment.getCurrencySymbol(),
                                owner.payment.getAmount())));
    }

    /** What was sent to which number. Read from the screen: the page asks while it is made. */
    @Override
    public String getLabelText() {
        final MobileTransferController controller = (MobileTransferController) screenController;
        return factory.resources.getString("sent", TransferInput.money(controller.getContext(), controller.payment.getCurrencySymbol(),
                controller.payment.getAmount()), controller.payment.getPhoneNumber());
    }
}
