/*
 * Watches a pager screen's current page index and logs an analytics screen view for each page
 * whose controller is a ProductSource, using its event type and uuid. The pager's lastTrackedPage
 * holds the index last logged, so selecting that page again logs nothing.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.Controller;
import items.PageItem;
import app.observable.PersistentValue;

public final class PageSelectionObserver extends ChildControllers.Subscription<Integer> {
    public final PagerScreen pager;

    public PageSelectionObserver(PagerScreen screen, ChildControllers children, PersistentValue currentPage) {
        children.super(currentPage);
        this.pager = screen;
    }

    // Tracks a screen view each time a different product page gets selected.
    @Override
    public final void onChanged(EventValue<Integer> result) {
        if (!(result == null || result.getValue() == null)) {
            PagerScreen pagerScreen = this.pager;
            // With no pages the index can't be looked up, so nothing is tracked.
            if (pagerScreen.pagerAdapter.getCount() > 0) {
                Controller controller = ((PageItem) pagerScreen.getPages().get(result.getValue().intValue())).controller;
                // A page whose controller isn't a ProductSource leaves lastTrackedPage as it is,
                // so product page 0, then non-product page 1, then page 0 again logs page 0 only
                // once.
                if ((controller instanceof ProductSource) && !result.getValue().equals(pagerScreen.lastTrackedPage)) {
                    AnalyticsTracker tracker = pagerScreen.getContext().getAnalyticsTracker();
                    ProductSource source = (ProductSource) controller;
                    tracker.trackScreen(source.getEventType(), source.getUuid());
                    pagerScreen.lastTrackedPage = (Integer) result.getValue();
                }
            }
        }
    }
}
