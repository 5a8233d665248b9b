/*
 * Success screen shown after an overdraft request: the view is a SuccessPage built from strings
 * under the "overdraft_request" path, and building it records an OVERDRAFT_REQUEST_SUCCESS screen
 * view with the analytics tracker.
 */
package app.account;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import app.config.SessionViewFactory;
import app.analytics.AnalyticsTracker;
import com.evnorix.zendroid.views.Selectable;

public final class OverdraftRequestController extends SuccessController implements ProductSource
{
    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory localization)
    {
        localization = localization.withPath("overdraft_request");
        Selectable<SessionViewFactory> view = new SuccessController.SuccessPage(localization);
        // Tracking happens in createView, so another screen view is recorded each time the view is
        // created.
        getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.OVERDRAFT_REQUEST_SUCCESS, screenName);
        return view;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType()
    {
        return AnalyticsTracker.Screen.OVERDRAFT_REQUEST_SUCCESS;
    }
}
