/*
 * Success screen controller for a mobile payment. It holds the payment request and builds the
 * mobile success presenter under the mobile child factory. It reports the mobile transfer success
 * screen to analytics and gives a fixed count and stage. On done it clears the navigation history
 * and then goes home.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.CountProvider;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import payment.request.MobilePaymentRequest;

public final class MobileTransferController extends TransferMenuController implements TrackedController, CountProvider {
    public final MobilePaymentRequest payment;

    public MobileTransferController(SessionController context, MobilePaymentRequest payment) {
        super(context);
        this.payment = payment;
    }

    @Override
    public Selectable<SessionViewFactory> createSelectable(SessionViewFactory tree) {
        return new MobileTransferPresenter(this, (SessionViewFactory) tree.child("mobile"));
    }

    @Override
    public AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.MOBILE_TRANSFER_SUCCESS;
    }

    @Override
    public int getCount() {
        // A constant count of 6, the same number the presenter passes when it logs the
        // transaction.
        return 6;
    }

    /** The payment is made: the form and its confirmation are left behind. */
    @Override
    public int getStage() {
        return 2;
    }

    /** Done goes home. */
    @Override
    public void done() {
        // History is cleared before going home, so the finished payment flow is not left behind in
        // the history.
        getContext().getHandler().clearHistory();
        getContext().getHandler().goHome();
    }
}
