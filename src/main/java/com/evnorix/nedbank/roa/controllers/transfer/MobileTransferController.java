package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.CountProvider;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker;
import app.controller.BaseController;
import core.ViewContext;
import forms.MobileTransferForm;

public final class MobileTransferController extends TransferMenuController implements TrackedController, CountProvider {
    public final MobileTransferForm payment;

    public MobileTransferController(BaseController context, MobileTransferForm payment) {
        super(context);
        this.payment = payment;
    }

    @Override
    public ZenAbstractView<ViewContext> createView(ViewContext tree) {
        return new MobileTransferPresenter(this, (ViewContext) tree.child("mobile"));
    }

    /**
     * This screen is reported as the mobile transfer success event.
     */
    @Override
    public AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.MOBILE_TRANSFER_SUCCESS;
    }

    @Override
    public int getCount() {
        return 6;
    }
}
