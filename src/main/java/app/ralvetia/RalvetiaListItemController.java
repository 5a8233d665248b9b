/*
 * View for RalvetiaListController built on the inherited AddButtonView, with the list controller
 * as its enclosing instance.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionViewFactory;
import app.more.ListScreen;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;

/**
 * Add-button list view for water meters; records the ralvetia list screen with analytics on
 * creation.
 */
public final class RalvetiaListItemController extends ListScreen<WaterAccount, PrepaidMetersListController, WaterMetersController>.AddButtonView {
    public final RalvetiaListController controller;

    public RalvetiaListItemController(RalvetiaListController main, SessionViewFactory factory) {
        main.super(factory);
        this.controller = main;
        // The title is looked up through the factory this view was given, which
        // RalvetiaListController narrows to its water_meters_list child.
        controller.title.setValue(factory.session.getString("title"));
        controller.getContext().getAnalyticsTracker().trackScreen(Screen.RALVETIA_LIST, controller.key);
    }
}
