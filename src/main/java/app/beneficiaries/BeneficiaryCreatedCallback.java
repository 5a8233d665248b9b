/*
 * Handles a successful request for international beneficiary creation. It records an
 * INTERNATIONAL_BENEFICIARY_DETAIL_MORE analytics event, invalidates the BENEFICIARIES cache group
 * on the primary store, and then finishes the owning controller with TRUE.
 */
package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import ui.controllers.ChildControllers;

public final class BeneficiaryCreatedCallback extends ChildControllers.LoadObserver {
    public final InternationalBeneficiaryCreator creator;

    /**
     * The response is not read; reaching this callback is enough to run all three steps.
     */
    @Override
    public final void onSuccess(Object response) {
        this.creator.controller.getSession().getAnalytics().trackEvent(AnalyticsTracker.Screen.INTERNATIONAL_BENEFICIARY_DETAIL_MORE, 3, this.creator.controller.screenTag);
        // Cached beneficiary data is invalidated before finishing, so data from before the change
        // is not reused.
        this.creator.controller.getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BENEFICIARIES);
        // TRUE is the result handed back when the controller finishes.
        this.creator.controller.finish(Boolean.TRUE);
    }

    public BeneficiaryCreatedCallback(InternationalBeneficiaryCreator internationalBeneficiaryCreator, ChildControllers childControllers, ResultHolder cacheRequest) {
        childControllers.super(cacheRequest);
        this.creator = internationalBeneficiaryCreator;
    }
}
