/*
 * List screen of water meters. It builds a PrepaidMetersListController for the data, a
 * WaterMetersController with no meter for adding one, and a RalvetiaListItemController view under
 * the water_meters_list child factory. It reports RALVETIA_LIST as its event type.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.ListScreen;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;
import com.evnorix.zendroid.views.Selectable;

public final class RalvetiaListController extends ListScreen<WaterAccount, PrepaidMetersListController, WaterMetersController> implements ProductSource {
    protected RalvetiaListController() {
        super(null);
    }

    public RalvetiaListController(SessionController context) {
        super(context);
    }

    @Override
    public final PrepaidMetersListController createListController(SessionController context) {
        return new PrepaidMetersListController(context);
    }

    @Override
    public final WaterMetersController createEditController() {
        // A null meter still goes through the two-argument WaterMetersController constructor,
        // which passes false as the flag, not the true that the one-argument constructor passes.
        return new WaterMetersController(getContext(), null);
    }

    @Override
    public final Screen getEventType() {
        return Screen.RALVETIA_LIST;
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The cast assumes the ActivityContext passed in is a SessionViewFactory.
        SessionViewFactory factory = (SessionViewFactory) context;
        return new RalvetiaListItemController(this, (SessionViewFactory) factory.child("water_meters_list"));
    }
}
