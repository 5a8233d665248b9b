/*
 * List screen for electricity meters that wires three pieces together.
 * ElectricityMeterListController supplies the list data, ElectricityMetersView displays it under
 * the "electricity_meters_list" child factory, and ElectricityMetersEditController handles
 * editing; the edit controller is created with a null second argument. Screen type and event type
 * both report RALVETIA_LIST.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.ListScreen;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

public final class ElectricityMetersListScreen extends ListScreen implements ProductSource {

    public final AnalyticsTracker.Screen getScreenType() {
        return AnalyticsTracker.Screen.RALVETIA_LIST;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        // Delegating keeps the event type equal to the screen type, so changing one changes both.
        return getScreenType();
    }

    @Override
    public final SearchController createListController(SessionController c) {
        return new ElectricityMeterListController(c);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        return new ElectricityMetersView(this, (SessionViewFactory) ((SessionViewFactory) context).child("electricity_meters_list"));
    }

    @Override
    public final SimpleController createEditController() {
        return new ElectricityMetersEditController(getSession(), null);
    }

    /**
     * Passes a null controller to the superclass; the public constructor is the one that supplies
     * a session.
     */
    protected ElectricityMetersListScreen() {
        super(null);
    }

    public ElectricityMetersListScreen(SessionController context) {
        super(context);
    }
}
