/*
 * An outage screen for planned maintenance. It builds its page from the "maintenece_page" child of
 * the factory and reports the FEATURE_DISABLED screen type.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.service.BankingRequests;
import com.evnorix.zendroid.views.Selectable;

public final class MaintenanceController extends MaintenanceOutageController {

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        return new OutageView((SessionViewFactory) factory.child("maintenece_page"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.FEATURE_DISABLED;
    }

    @Override
    public final void updateNavState() {
        // Each navigation state update clears the DATA cache group of the primary cookie store.
        getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.DATA);
    }

    protected MaintenanceController() {
        super(null);
    }

    public MaintenanceController(SessionController context) {
        super(context);
    }

}
