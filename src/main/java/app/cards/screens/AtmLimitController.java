/*
 * Success screen shown after an ATM limit change. createView builds a success page from the
 * "cards.atm_limit" named view factory, recording a screen view and an event each time it runs, so
 * rebuilding the view records both again.
 */
package app.cards.screens;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class AtmLimitController extends SuccessController implements ProductSource, ItemCounter {

    public AtmLimitController(SessionController session) {
        super(session);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        SessionViewFactory limitFactory = (SessionViewFactory) factory.getNamedView("cards.atm_limit");
        SuccessPage page = new SuccessPage(limitFactory);
        getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CARDS_CHANGE_ATM_SUCCESS, reference);
        // Passes the same literal 11 that getCount returns, with no further event data.
        getContext().getAppsFlyerTracker().trackEvent(11, null, null);
        return page;
    }

    @Override
    public final void goBack() {
        // Going back does not return to the previous step: the controller is marked finished with
        // TRUE.
        setFinished(Boolean.TRUE);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.CARDS_CHANGE_ATM_SUCCESS;
    }

    @Override
    public final int getCount() {
        return 11;
    }

}
