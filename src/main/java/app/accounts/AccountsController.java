/*
 * Top-level banking accounts screen. It sets the localized screen title, owns one
 * AccountGroupsController registered as a child, and builds an AccountsView whose strings are
 * scoped to banking. count always reports 0. resume asks the session's navigator to navigate to
 * this controller with 10.
 */
package app.accounts;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;
import navigation.PositionCounter;
import ui.controllers.ChildControllers;

public final class AccountsController
extends SimpleController
implements PositionCounter, ProductSource {
    /**
     * AccountsView reads this field to build its list section; the same instance is registered in
     * children.
     */
    public final AccountGroupsController groupsController;

    public AccountsController(SessionController sessionController) {
        super(sessionController);
        title.setValue(sessionController.localization.getString("banking.screen_title"));
        ChildControllers childControllers = this.children;
        // Created with this controller's session, then both stored and added as a child, so the
        // view and the children share one list controller.
        AccountGroupsController accountGroupsController = new AccountGroupsController(this.getSession());
        this.groupsController = accountGroupsController;
        childControllers.addChild(accountGroupsController);
    }

    @Override
    public final int count() {
        return 0;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        // The activity context must be a SessionViewFactory or the cast throws; this controller is
        // passed both as parent and as base screen controller.
        return new AccountsView(this, (SessionViewFactory)((SessionViewFactory)activityContext).scope("banking"), this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNTS;
    }

    @Override
    public final void resume() {
        this.getSession().getNavigator().navigate(this, 10);
    }
}
