/*
 * Builds the accounts screen: a header view without a back button whose body is one list section
 * for the parent's groups controller, stretched to fill both directions. It records the ACCOUNTS
 * screen with the controller's flowId while it is being constructed.
 */
package app.accounts;

import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

public final class AccountsView
extends NavigationHeaderView<Serializable> {
    public final AccountsController parent;

    public AccountsView(AccountsController accountsController, SessionViewFactory sessionViewFactory, BaseScreenController baseScreenController) {
        super(sessionViewFactory, baseScreenController);
        this.parent = accountsController;
        this.toolbar.setBackEnabled(false);
        AccountGroupsController groupsController = accountsController.groupsController;
        SessionViewFactory viewFactory = this.context;
        // appendFill returns the section's layout params, which are then adjusted in place.
        LinearLayout.LayoutParams layoutParams = this.appendFill(new AsyncListController.ListSection<>(viewFactory, groupsController));
        // match parent in both directions
        layoutParams.width = -1;
        layoutParams.height = -1;
        // Tracking runs each time this view is built, not once per controller.
        accountsController.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACCOUNTS, accountsController.flowId);
    }

    @Override
    public final boolean isCollapsible() {
        // The header of this screen never collapses.
        return false;
    }
}
