/*
 * Success screen shown after an insurance request. It builds a success page from the factory
 * narrowed to the "insurance" path. While building it, it records the INSURE_SUCCESS screen with
 * its UUID and logs event 27, the same number getCount returns.
 */
package app.products;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class InsureSuccessController extends SuccessController
        implements ProductSource, ItemCounter {
    public InsureSuccessController(SessionController context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return 27;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.INSURE_SUCCESS;
    }

    @Override
    public final Selectable<SessionViewFactory> createSessionView(SessionViewFactory factory) {
        SessionViewFactory page;
        page = factory.withPath("insurance");
        // Tracking sits in createSessionView, so it fires each time the view is created, not once
        // per controller.
        SuccessController.SuccessPage pageProvider = new SuccessController.SuccessPage(page);
        this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.INSURE_SUCCESS,
                getUuid());
        this.getContext().getAppsFlyerTracker().trackEvent(27, null, null);
        return pageProvider;
    }
}
