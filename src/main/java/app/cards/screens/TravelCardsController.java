/*
 * Success screen for a travel card request, built from the "cards.travel" named view factory, with
 * a screen view recorded each time createView runs. It records no extra event and reports no item
 * count.
 */
package app.cards.screens;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class TravelCardsController extends SuccessController implements ProductSource {

    public TravelCardsController(SessionController session) {
        super(session);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        // The cast assumes the named view is a SessionViewFactory and throws ClassCastException
        // otherwise.
        SessionViewFactory travelFactory = (SessionViewFactory) factory.getNamedView("cards.travel");
        SuccessPage page = new SuccessPage(travelFactory);
        getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CARDS_TRAVELS_SUCCESS, reference);
        return page;
    }

    @Override
    public final void goBack() {
        // The controller finishes with TRUE instead of returning to an earlier step.
        setFinished(Boolean.TRUE);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.CARDS_TRAVELS_SUCCESS;
    }

}
