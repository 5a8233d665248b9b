package app.ralvetia;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.more.ListScreen;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;

/**
 * The list of the client's electricity meters with the button that adds one; records the list
 * screen with analytics when it is made.
 */
public final class ElectricityMetersView extends ListScreen<ElectricityAccount, ElectricityMeterListController, ElectricityMetersEditController>.AddButtonView {
    public final ElectricityMetersListScreen controller;

    public ElectricityMetersView(ElectricityMetersListScreen main, SessionViewFactory factory) {
        main.super(factory);
        this.controller = main;
        controller.title.setValue(factory.session.getString("title"));
        ((SessionController) controller.getContext()).getAnalyticsTracker().trackScreen(Screen.RALVETIA_LIST, controller.key);
    }
}
