/*
 * Builds the view for the submitted-notices list screen. It first runs the list screen view setup
 * through the outer SubmittedNoticesScreen. Then it sets the screen title from the session's
 * "title" string, turns on nested scrolling for the list panel, and records the screen in
 * analytics under the screen's name.
 */
package notice.withdrawal;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ListScreenController;
import com.evnorix.nedbank.roa.ws.model.withdrawal.WithdrawalNotice;
import withdrawal.WithdrawalStatusResponse;

import java.util.ArrayList;

public final class FormHandler extends ListScreenController<ArrayList<WithdrawalNotice>, WithdrawalStatusResponse>.ListScreenView {
    public final SubmittedNoticesScreen screen;

    public FormHandler(SubmittedNoticesScreen submittedNoticesScreen, SessionViewFactory sessionViewFactory, BaseScreenController baseScreenController) {
        this.screen = submittedNoticesScreen;
        submittedNoticesScreen.super(sessionViewFactory, baseScreenController);
        submittedNoticesScreen.title.setValue(sessionViewFactory.session.getString("title"));
        // Nested scrolling lets the list panel scroll inside an enclosing scrolling parent.
        this.listPanel.setNestedScrolling(true);
        submittedNoticesScreen.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.VIEW_SUBMITTED_NOTICES, submittedNoticesScreen.screenName);
    }
}
