/*
 * Handles a successful request from the beneficiary detail controller. It logs a
 * BENEFICIARY_DETAIL_MORE analytics event, invalidates the BENEFICIARIES cache group on the
 * primary store and finishes the controller with TRUE.
 */
package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import ui.controllers.ChildControllers;

public final class BeneficiaryDetailCallback extends ChildControllers.LoadObserver {
    public final BeneficiaryDetailController2 owner;

    /**
     * The response object is ignored; only reaching success matters.
     */
    @Override
    public final void onSuccess(Object response) {
        this.owner.controller.getSession().getAnalytics().trackEvent(AnalyticsTracker.Screen.BENEFICIARY_DETAIL_MORE, 3, this.owner.controller.screenTag);
        // The invalidation comes before finish, so cached beneficiaries are discarded by the time
        // the caller receives TRUE.
        this.owner.controller.getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BENEFICIARIES);
        this.owner.controller.finish(Boolean.TRUE);
    }

    public BeneficiaryDetailCallback(BeneficiaryDetailController2 beneficiaryDetailController2, ChildControllers childControllers, ResultHolder cacheRequest) {
        childControllers.super(cacheRequest);
        this.owner = beneficiaryDetailController2;
    }
}
